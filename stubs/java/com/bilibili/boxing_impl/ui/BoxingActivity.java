// Replacement for boxing-impl's picker (not served by any registry): lists the images on the
// device; a tap returns it, copied to the crop destination when one is set.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BoxingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        ListView list = new ListView(this);
        // Each row shows a file path as plain text, and one tap returns one image; the boxing
        // picker shows a grid of thumbnails instead.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(paths.get(position));
            }
        });
        setContentView(list);
    }

    private void pick(String path) {
        BoxingConfig config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        try {
            if (config != null && config.getCropOption() != null) {
                File out = new File(config.getCropOption().getDestination().getPath());
                // The picked file is copied byte for byte to the crop destination, with no
                // cropping screen. Boxing hands the image to its crop engine instead.
                copy(new FileInputStream(path), new FileOutputStream(out));
                path = out.getAbsolutePath();
            }
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<BaseMedia> result = new ArrayList<>();
        result.add(new ImageMedia(path));
        setResult(RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, result));
        finish();
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }
}
