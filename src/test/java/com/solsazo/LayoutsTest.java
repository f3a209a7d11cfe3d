/*
 * Robolectric tests that the app's resources match what its compiled code expects. The first test
 * inflates every layout, reads the app's class files with ASM to find which layouts each top-level
 * class names and which view ids it looks up and casts, checks those lookups against the inflated
 * views, and then runs each ButterKnife binding class against its target's layout. Every problem
 * is gathered into one list and reported together, so one bad layout does not hide the rest. The
 * second test drives the recording dialog and formats string resources.
 */
package com.solsazo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtazo.evtazo.manager.DialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Every layout of R.layout inflates in an AppCompat activity of the app theme, with its view stubs. Each id that a
     * class looks up with findViewById or getView and casts is, in the layouts that class names, there and of that
     * type; each ButterKnife binding finds every id it binds, of the type it casts to, in the layout its class returns
     * from getLayoutId().
     */
    @Test
    public void everyLayoutInflatesAndHoldsTheViewsTheCodeBinds() throws Exception {
        // An AppCompat activity is the inflation context so AppCompat widgets and theme attributes
        // in the layouts resolve.
        Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> failures = new ArrayList<>();
        Map<Integer, Map<Integer, List<View>>> layouts = new HashMap<>();
        // Each public static field of R.layout is a layout id; a layout that throws while
        // inflating is recorded as a failure and left out of layouts, so it is never counted as
        // named by a class.
        for (Field f : R.layout.class.getFields()) {
            Map<Integer, List<View>> views = new HashMap<>();
            try {
                inflate(context, f.getInt(null), views);
                layouts.put(f.getInt(null), views);
            } catch (Throwable e) {
                failures.add("layout " + f.getName() + ": " + e);
            }
        }
        // Goes from com/solsazo/R.class up three levels (R.class, solsazo, com) to the root of the
        // class output, which must be a directory on disk for the walk below.
        Path classes = Paths.get(R.class.getClassLoader().getResource("com/solsazo/R.class").toURI())
                .resolve("../../..").normalize();
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            // Paths are made relative with '/' separators so the package regex matches on any OS;
            // only classes under com/evtazo, com/solsazo and com/huawei are scanned.
            files.map(p -> classes.relativize(p).toString().replace(File.separatorChar, '/'))
                    .filter(n -> n.matches("com/(evtazo|solsazo|huawei)/.*\\.class")).forEach(names::add);
        }
        // Per class (with its inner classes): the layouts it names, and the ids it looks up with the types it casts to.
        Map<String, Set<Integer>> named = new HashMap<>();
        Map<String, Map<Integer, Set<String>>> casts = new HashMap<>();
        for (String name : names) {
            // Inner classes fold into their outer class: com/solsazo/Foo$1.class and
            // com/solsazo/Foo.class both give the owner com/solsazo/Foo.
            String owner = name.replaceAll("[$.].*", "");
            ClassNode node = new ClassNode();
            // Reading with flags 0 keeps the full method bodies so their instructions can be
            // scanned.
            new ClassReader(Files.readAllBytes(classes.resolve(name))).accept(node, 0);
            for (MethodNode m : node.methods) {
                List<AbstractInsnNode> code = new ArrayList<>();
                // Labels, line numbers and frames report opcode -1; dropping them makes the "next
                // two instructions" checks below see only real bytecode.
                for (AbstractInsnNode i : m.instructions) if (i.getOpcode() >= 0) code.add(i);
                for (int i = 0; i < code.size(); i++) {
                    Object id = code.get(i) instanceof LdcInsnNode ? ((LdcInsnNode) code.get(i)).cst : null;
                    // Any constant equal to a layout id counts as naming that layout; a null or
                    // non-integer constant simply misses, since a HashMap lookup accepts any key.
                    if (layouts.containsKey(id)) named.computeIfAbsent(owner, k -> new HashSet<>()).add((Integer) id);
                    // Matches a constant app resource id (package byte 0x7f) passed straight into
                    // findViewById(int) or getView(int) whose result is immediately cast; ids
                    // loaded any other way, or results used uncast, are not collected.
                    if (id instanceof Integer && (Integer) id >>> 24 == 0x7f && i + 2 < code.size() && code.get(i + 1) instanceof MethodInsnNode
                            && ((MethodInsnNode) code.get(i + 1)).desc.equals("(I)Landroid/view/View;")
                            && ((MethodInsnNode) code.get(i + 1)).name.matches("findViewById|getView")
                            && code.get(i + 2).getOpcode() == Opcodes.CHECKCAST)
                        casts.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent((Integer) id, k -> new HashSet<>())
                                .add(((TypeInsnNode) code.get(i + 2)).desc.replace('/', '.'));
                }
            }
        }
        for (Map.Entry<String, Map<Integer, Set<String>>> c : casts.entrySet()) {
            // A class that names no layout gets an empty set, so its lookups produce no views and
            // no failure.
            Set<Integer> own = named.getOrDefault(c.getKey(), Set.of());
            for (Map.Entry<Integer, Set<String>> cast : c.getValue().entrySet()) {
                List<View> views = new ArrayList<>();
                // Views from every layout the class names are pooled; own holds only keys of
                // layouts, so get never returns null here.
                for (int layout : own) views.addAll(layouts.get(layout).getOrDefault(cast.getKey(), List.of()));
                String what = c.getKey() + " looks up " + context.getResources().getResourceEntryName(cast.getKey());
                // Missing is a failure only when the class names at least one layout; the id need
                // only appear in one of them.
                if (views.isEmpty() && !own.isEmpty()) failures.add(what + ": not in its layouts");
                // Every found view must be an instance of every type the class casts that id to,
                // across all its methods.
                for (View view : views)
                    for (String type : cast.getValue())
                        if (!Class.forName(type).isInstance(view))
                            failures.add(what + " as " + type + ": is " + view.getClass().getName());
            }
        }
        // Unsafe's allocateInstance makes each target screen without running any constructor, so
        // getLayoutId must work on a bare object.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        int bindings = 0;
        for (String name : names) {
            // Only generated *_ViewBinding classes are run; the target class name is the binding's
            // name with that suffix removed.
            if (!name.endsWith("_ViewBinding.class")) continue;
            bindings++;
            try {
                Class<?> binding = Class.forName(name.replace(".class", "").replace('/', '.'));
                Class<?> target = Class.forName(binding.getName().replace("_ViewBinding", ""));
                Object screen = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, target);
                int layout = (int) target.getMethod("getLayoutId").invoke(screen);
                // The binding constructor performs every lookup and cast against the inflated
                // layout; failures arrive wrapped by reflection, which is why the cause is
                // reported.
                binding.getConstructor(target, View.class).newInstance(screen, inflate(context, layout, new HashMap<>()));
            } catch (Throwable e) {
                failures.add("binding " + name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // Guards against a scan that matched nothing: with no bindings or casts found, the failure
        // list would be empty and the test would pass without checking anything.
        assertTrue(bindings > 30 && casts.size() > 30);
        // All failures are joined into the assertion message, one per line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Resources the code reads by name or formats: voice-level frames, "%s" strings, the agreement text span. */
    @Test
    public void resourcesReadAtRunTimeHoldWhatTheCodeNeeds() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogManager manager = new DialogManager(activity);
        // Both dialog types 0 and 1 are shown, and each of levels 1 to 5 must set a drawable on
        // the voice image.
        for (int type = 0; type < 2; type++) {
            manager.showRecordingDialog(type);
            for (int level = 1; level <= 5; level++) {
                manager.updateVoiceLevel(level);
                ImageView voice = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_voice);
                assertNotNull("type " + type + " level " + level, voice.getDrawable());
            }
            manager.dimissDialog();
        }
        // String.format drops surplus arguments, so "APP" reaches the result only when the string
        // holds a placeholder that takes it.
        for (int id : new int[]{R.string.download_ok, R.string.download_s, R.string.download_start})
            assertTrue(String.format(activity.getString(id), "APP").contains("APP"));
        assertTrue(activity.getString(R.string.home_agreement).length() > 6);
    }

    /** Inflates layout (and its view stubs) into a FrameLayout, collecting the views by id, stubs included. */
    private static View inflate(Context context, int layout, Map<Integer, List<View>> views) {
        // Inflating into a FrameLayout with attach true keeps the root's layout params; the
        // FrameLayout itself is returned and serves as the root view for bindings.
        ViewGroup parent = new FrameLayout(context);
        LayoutInflater.from(context).inflate(layout, parent, true);
        collect(parent, views);
        return parent;
    }

    private static void collect(View view, Map<Integer, List<View>> views) {
        // Every view is recorded, those without an id included under View.NO_ID, and several views
        // may share one id.
        views.computeIfAbsent(view.getId(), k -> new ArrayList<>()).add(view);
        // A stub is recorded under its own id, then inflated and its content collected too;
        // inflating replaces the stub at the same index, so the parent's child loop stays valid.
        if (view instanceof ViewStub) collect(((ViewStub) view).inflate(), views);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
    }
}
