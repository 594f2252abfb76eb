package androidx.appcompat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapter.DeviceListAdapter2;
import app.adapter.ParkInfoAdapter;
import app.devicelist.ui.DeviceListCallbacks;
import app.util.ToastUtil;

import net.renvonia.cmsv7.fragment.TrackPlayFragment;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

/**
 * Click handler of the track settings rows, the park list and the device list rows; kind selects
 * the row, target is its screen or adapter and value the view or text it works on.
 */
public final /* synthetic */ class RowClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object value;

    public /* synthetic */ RowClickListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /** Next line width (0 to 3); the preview line is width + 1 dp high. */
    public static int nextTrackLine(int trackLine, View line) {
        int next = trackLine + 1;
        if (next > 3) {
            next = 0;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
        params.height = (int) (((next * 1) + 1) * line.getResources().getDisplayMetrics().density + 0.5f);
        line.setLayoutParams(params);
        return next;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                // A device list row: the row's vehicle is picked on the list screen.
                DeviceListAdapter2 adapter = (DeviceListAdapter2) this.target;
                ((DeviceListCallbacks) adapter.itemClickListener).activity.selectDevice((String) this.value);
                return;
            }
            case 3: {
                // The park row's address, shown whole.
                ParkInfoAdapter adapter = (ParkInfoAdapter) this.target;
                ToastUtil.show(adapter.context, (String) this.value);
                return;
            }
            case 4: {
                // Line colour cycles 0, 1, 2; the patch shows it.
                TrackPlayFragment fragment = (TrackPlayFragment) this.target;
                int color = fragment.lineColor + 1;
                fragment.lineColor = color > 2 ? 0 : color;
                fragment.highlightView((ImageView) this.value);
                return;
            }
            case 5: {
                TrackPlayFragment fragment = (TrackPlayFragment) this.target;
                fragment.trackLine = nextTrackLine(fragment.trackLine, (View) this.value);
                return;
            }
            default: {
                TrackPlayMPActivity activity = (TrackPlayMPActivity) this.target;
                activity.trackLine = nextTrackLine(activity.trackLine, (View) this.value);
                return;
            }
        }
    }
}
