/*
 * The whole screen is built in code: a done button above a three-column RecyclerView of square
 * cells. A two-thread executor does the slow work, one MediaStore query in onCreate and one
 * thumbnail decode per bind. Every result is posted back through the main Handler, so paths and
 * the views change only on the main thread. Taps go through toggle, and finishWithResult turns the
 * chosen paths into Media objects.
 */
package com.evtazo.evtazo.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.evtazo.picker.entity.Media;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Grid of the device's images (MediaStore), newest first. Extras: "max_select_count" (default 1; "select_mode" 100 =
 * images, the only mode). Tapping selects or unselects an image; reaching the maximum, or tapping "完成", returns
 * RESULT_OK with the picked items as ArrayList&lt;Media&gt; extra "select_result".
 */
public class PickerActivity extends Activity {

    public static final String EXTRA_MAX = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Filled once, on the main thread, after the query. An index here equals the adapter position.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Kept in tap order with no duplicates, and the result list follows that order.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Shared by the image query and every thumbnail decode. shutdownNow in onDestroy drops queued
     * decodes and interrupts running ones.
     */
    private final ExecutorService loader = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GridAdapter adapter = new GridAdapter();
    private int max;
    private int cell;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing, zero or negative extra becomes 1, so a single tap then finishes the picker.
        max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
        // A third of the screen width, matching the three grid columns; for example, 1080 px gives
        // 360 px cells.
        cell = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        done.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        int pad = cell / 12;
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> finishWithResult());
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        // A height of 0 with weight 1 lets the grid take all the space left below the done button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Shows the count as 0 over the maximum before any image has loaded.
        updateDone();

        // The query runs off the main thread. The list is appended and the adapter notified only
        // inside the posted block.
        loader.execute(() -> {
            List<String> found = queryImages();
            main.post(() -> {
                paths.addAll(found);
                adapter.notifyDataSetChanged();
            });
        });
    }

    private List<String> queryImages() {
        List<String> found = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor, such as an unavailable provider, gives an empty list, and rows with a
            // null path are skipped.
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) found.add(path);
            }
        } catch (SecurityException e) {
            // no permission to read the images: the grid stays empty
        }
        return found;
    }

    private void toggle(String path) {
        // remove returns false when the path was not selected, so the same tap adds it instead.
        // Tapping a selected image unselects it.
        if (!selected.remove(path)) selected.add(path);
        // Only an add can reach the maximum. With max 1 the first tap finishes; with max 3 the
        // third distinct pick does.
        if (selected.size() >= max) {
            finishWithResult();
        } else {
            updateDone();
            adapter.notifyDataSetChanged();
        }
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private void finishWithResult() {
        // Tapping done with nothing selected returns RESULT_CANCELED with no data.
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<Media> result = new ArrayList<>();
            for (String path : selected) {
                Media media = new Media();
                media.path = path;
                result.add(media);
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, result));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        loader.shutdownNow();
        super.onDestroy();
    }

    /** Decodes a thumbnail about one cell wide. */
    private Bitmap thumbnail(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // Doubles the sample while halving again still leaves both sides at least one cell. For
        // example, a 4000x3000 image with 360 px cells stops at 8, giving a 500x375 bitmap. An
        // unreadable file leaves outWidth negative, so the loop never runs and decodeFile returns
        // null.
        int sample = 1;
        while (o.outWidth / (sample * 2) >= cell && o.outHeight / (sample * 2) >= cell) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new RecyclerView.LayoutParams(cell, cell));
            // At least 1 px; 360 px cells give a 6 px gap.
            int gap = Math.max(1, cell / 60);
            image.setPadding(gap, gap, gap, gap);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ImageView image = (ImageView) holder.itemView;
            final String path = paths.get(position);
            // The tag records which path this recycled view currently shows. The posted block
            // below drops a bitmap whose path no longer matches.
            image.setTag(path);
            // Clears the previous cell's picture while the new thumbnail decodes.
            image.setImageBitmap(null);
            // Dims selected images so the selection is visible.
            image.setAlpha(selected.contains(path) ? 0.4f : 1f);
            image.setOnClickListener(v -> toggle(path));
            loader.execute(() -> {
                Bitmap bitmap = thumbnail(path);
                main.post(() -> {
                    if (path.equals(image.getTag())) image.setImageBitmap(bitmap);
                });
            });
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }
}
