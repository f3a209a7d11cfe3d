/*
 * Copies the jar named by args[0] to args[1] and moves every class under
 * org/jetbrains/kotlin/com/intellij/ to com/intellij/. Class entries are rewritten by ASM's
 * ClassRemapper, which applies the remapper to type references and, through mapValue, to string
 * constants. Every other entry is copied byte for byte.
 */
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Build tool: rewrites org/jetbrains/kotlin/com/intellij/ to com/intellij/ in a jar's classes (names and strings). */
public class Remap {
    static final String FROM = "org/jetbrains/kotlin/com/intellij/", TO = "com/intellij/";

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) { return name.startsWith(FROM) ? TO + name.substring(FROM.length()) : name; }
            @Override public Object mapValue(Object value) {
                // Strings get both the slash form and the dotted form replaced anywhere in the
                // text, so "org.jetbrains.kotlin.com.intellij.lang.Language" becomes
                // "com.intellij.lang.Language".
                if (value instanceof String) return ((String) value).replace(FROM, TO).replace(FROM.replace('/', '.'), TO.replace('/', '.'));
                return super.mapValue(value);
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                String name = e.getName();
                if (e.getName().endsWith(".class")) {
                    // The ".class" suffix is stripped before mapping because map expects internal
                    // names, so "org/jetbrains/kotlin/com/intellij/A.class" becomes
                    // "com/intellij/A.class".
                    name = remapper.map(name.substring(0, name.length() - ".class".length())) + ".class";
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(w, remapper), 0);
                    bytes = w.toByteArray();
                }
                out.putNextEntry(new ZipEntry(name));
                out.write(bytes);
            }
        }
    }
}
