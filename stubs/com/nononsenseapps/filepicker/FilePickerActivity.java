// Stand-in for NoNonsense-FilePicker FilePickerActivity: lists the sub-folders of START_PATH and returns the chosen folder's Uri.
package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Only the START_PATH extra is read, falling back to external storage; the library's mode,
 * multiple-choice and new-folder extras are ignored here, so OK always returns the folder on show
 * and plain files are never listed.
 */
public class FilePickerActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private File dir;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String start = getIntent().getStringExtra("nononsense.intent.START_PATH");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button choose = new Button(this);
        choose.setText(android.R.string.ok);
        choose.setOnClickListener(this);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        root.addView(choose);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        show(new File(start != null ? start : Environment.getExternalStorageDirectory().getPath()));
    }

    private void show(File folder) {
        dir = folder;
        setTitle(folder.getPath());
        adapter.clear();
        if (folder.getParentFile() != null) adapter.add("..");
        File[] files = folder.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) adapter.add(f.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = adapter.getItem(position);
        show("..".equals(name) ? dir.getParentFile() : new File(dir, name));
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(dir)));
        finish();
    }
}
