package page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter.PlaybackListAdapter;
import app.res.Layout2;
import app.res.ViewIds;
import app.text.AlarmMsgComparator;

import java.util.ArrayList;
import java.util.Collections;

import listener.PlaybackCallback;

/**
 * One channel page of the recording list (Baidu-map screen): its files, sorted by begin time and
 * channel. A tap on a row goes to the listener, which also gets the row's play and download
 * buttons.
 */
public class FileListPage extends Fragment {
    public final ArrayList files = new ArrayList();
    public PlaybackCallback listener;
    public PlaybackListAdapter adapter;
    public ListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout2.fg_playback_list, null);
        listView = view.findViewById(ViewIds.lyListContent_listView);
        adapter = new PlaybackListAdapter(getActivity(), listener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        refresh();
        return view;
    }

    /**
     * Sorts the files and redraws the list; before onCreateView nothing happens.
     */
    public final void refresh() {
        if (adapter != null) {
            if (files.size() > 0) {
                Collections.sort(files, new AlarmMsgComparator(this, 4));
            }
            adapter.items = files;
            adapter.notifyDataSetChanged();
        }
    }
}
