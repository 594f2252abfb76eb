package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import app.res.LayoutIds;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserPriviInfo;

/**
 * Shows map privileges from one of two lists. List entries only supply ids, and the title and
 * image come from app.userPriviMap.
 */
public final class MapPrivilegeAdapter extends RecyclerView.Adapter {

    public ArrayList primaryItems;
    public ArrayList secondaryItems;
    public GViewerApp app;
    public Map privileges;

    public IndexSelectListener listener;

    /**
     * The itemCount is set from outside, not derived from the lists. It must not exceed the size of
     * the active list, or binding throws.
     */
    public int itemCount=0;

    // 0 shows primaryItems, anything else secondaryItems
    public int listType=0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapItemHolder mapHolder= (MapItemHolder) holder;
        // The privilege map is read again from the app on every bind.
        privileges=app.userPrivilegeMap;
        String mapTitle=null;
        int imgId=0;
        int id=0;
        if(listType==0) {
            id=((UserPriviInfo) (primaryItems.get(position))).getId();
            // The int id is boxed to Integer for the lookup, so the map must be keyed by Integer
            // ids.
            mapTitle = ((UserPriviInfo) privileges.get(id)).getTitleName();
            imgId = ((UserPriviInfo) privileges.get(((UserPriviInfo) (primaryItems.get(position))).getId())).getPriviImageId();
        }else{
            id=((UserPriviInfo) (secondaryItems.get(position))).getId();
            mapTitle = ((UserPriviInfo) privileges.get(id)).getTitleName();
            imgId = ((UserPriviInfo) privileges.get(((UserPriviInfo) (secondaryItems.get(position))).getId())).getPriviImageId();
        }
        mapHolder.title.setText(mapTitle);
        mapHolder.image.setImageResource(imgId);

        // The handler receives the privilege id, not the adapter position.
        ItemClickHandler clickHandler = new ItemClickHandler(id, 6, this);
        mapHolder.container.setOnClickListener(clickHandler);
    }
    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layout = LayoutIds.page_layout_map_item;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        MapItemHolder pui=new MapItemHolder(view);
        return pui;
    }

    public void setOnMapClickListener(IndexSelectListener clickListener) {
        this.listener=clickListener;
    }
}
