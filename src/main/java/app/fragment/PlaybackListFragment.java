package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.PlaybackListAdapter;
import app.callback.TaggedDispatcher;
import app.dialog.ItemClickListener;
import app.listener.PlaybackPickerCallback;
import app.res.Layout2;
import app.res.ViewIds;
import app.text.AlarmMsgComparator;

import java.util.ArrayList;
import java.util.Collections;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * 回放文件列表 Fragment。
 * <p>
 * 使用 {@link PlaybackListAdapter} 在 ListView 中展示列表，
 * 列表数据在交给适配器前先排序。
 */
public class PlaybackListFragment extends Fragment {

    /** 适配器，驱动 ListView 显示列表。 */
    public PlaybackListAdapter listAdapter;
    /** Fragment 宿主 Activity，用于访问全局资源。 */
    public FragmentActivity activity;
    /** ListView，展示 {@link #listAdapter} 提供的列表。 */
    public ListView listView;
    /** 列表数据。 */
    public final ArrayList items = new ArrayList();
    /** {@link PlaybackPickerCallback} 回调接口。 */
    public PlaybackPickerCallback playbackCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        Context activity2 = getActivity();
        // The application must be GViewerApp, or this cast throws.
        GViewerApp app = (GViewerApp) activity.getApplication();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(Layout2.fg_playback_list, null);
        this.listView = viewLayout.findViewById(ViewIds.lyListContent_listView);
        this.listAdapter = new PlaybackListAdapter(getActivity(), new TaggedDispatcher(this, 13));
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(new ItemClickListener(this, 1));
        // A cache color hint of 0 is transparent, so ListView does not paint a solid color behind
        // items while scrolling.
        this.listView.setCacheColorHint(0);
        this.listView.setAlwaysDrawnWithCacheEnabled(true);
        sortAndRefresh();
        return viewLayout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.items != null) {
            this.items.clear();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Sorts items in place and gives the adapter that same list object, so later changes to items
     * reach the adapter directly. Does nothing until onCreateView has created the adapter, and
     * sorting is skipped for an empty list.
     */
    public final void sortAndRefresh() {
        if (this.listAdapter != null) {
            ArrayList list = this.items;
            if (list.size() > 0) {
                Collections.sort(list, new AlarmMsgComparator(this, 4));
            }
            this.listAdapter.items = list;
        }
    }
}
