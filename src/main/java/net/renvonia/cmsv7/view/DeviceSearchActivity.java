package net.renvonia.cmsv7.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.UiTaskRunnable;

import java.util.ArrayList;

import app.adapter.DeviceSearchListener;
import app.adapter.SearchPlaybackAdapter;
import app.devicelist.ui.DeviceSearchLongClickListener;
import app.dialog.ItemClickListener;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceSearch;

/**
 * Devices found on the local network. The native search is polled every 100 ms (UiTaskRunnable kind 22)
 * until it reports the end; the found devices then become the app's vehicles, and picking one
 * hands it to the preview.
 */
public class DeviceSearchActivity extends BaseActivity implements DeviceSearchListener {

    public GViewerApp app;
    public final Handler handler = new Handler();
    public final Runnable searchRunnable = new UiTaskRunnable(this, 22);
    /** Native search handle; 0 while no search runs. */
    public long searchHandle = 0L;
    public final ArrayList searchResults = new ArrayList();

    public ListView listView;
    public SearchPlaybackAdapter adapter;
    public View emptyLayout;
    public TextView emptyText;

    /**
     * Shows the empty-list note instead of the list, or the list with the current results.
     */
    public final void showEmpty(boolean empty) {
        if (empty) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A row click: the device becomes the one the preview opens when it resumes.
     */
    public final void selectSearchResult(int position) {
        DeviceSearch search = (DeviceSearch) searchResults.get(position);
        app.pendingDevIdno = search.getDevIdno();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A long press opens the device's own web page at its address and web port.
     */
    public final void handleItemLongClick(int position) {
        DeviceSearch search = (DeviceSearch) searchResults.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://" + search.getIpAddr() + ":" + search.getWebPort()));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.devsearch_list);
        app = (GViewerApp) getApplication();
        listView = (ListView) findViewById(ViewIds.lyListContent_listView);
        emptyLayout = findViewById(ViewIds.lyListContent_lyNull);
        emptyText = (TextView) findViewById(ViewIds.lyListContent_tvNull);
        adapter = new SearchPlaybackAdapter(this, this);
        adapter.items = searchResults;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this, 2));
        listView.setOnItemLongClickListener(new DeviceSearchLongClickListener(this));
        emptyText.setText(StringResourceIds.devsearch_ing);
        showEmpty(true);
        handler.post(searchRunnable);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }
}
