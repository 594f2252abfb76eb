package app.alarm;

import net.renvonia.cmsv7.model.DeviceLiteDueRe;

import app.network.OrgJsonResponseHandler;

import app.util.StringUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of the reminder list, then either asks the loader for the next page or ends
 * loading through cancel.
 */
public final class ReminderListListener extends OrgJsonResponseHandler {

    public final ReminderLoader loader;

    public ReminderListListener(ReminderLoader loader) {
        this.loader = loader;
    }
    @Override
    public final void onFailure(Throwable error) {
        ReminderLoader loader = this.loader;
        if (loader.activity.isFinishing()) {
            return;
        }
        loader.finished = true;
        loader.cancel();
    }

    @Override
    public final void onJsonReceived(JSONObject response) {

        ReminderLoader loader = this.loader;
        // Replies arriving after the activity starts finishing are dropped without touching loader
        // state.
        if (loader.activity.isFinishing()) {
            return;
        }boolean success;
        JSONArray arrays = null;
        try {
            success = response.getInt("result") == 0;
            if (success) {
                try {
                    arrays = response.getJSONArray("infos");
                } catch (Exception ignored) {
                    loader.finished = true;
                }

                if (arrays != null && arrays.length() > 0) {
                    DeviceLiteDueRe r;
                    for (int i = 0; i < arrays.length(); i++) {
                        try {
                            r = StringUtils2.parseBean(arrays.getJSONObject(i), DeviceLiteDueRe.class);
                            int rtype = r.getType();
                            boolean selected = false;
                            // typeMask 按位标记需要的提醒类型
                            if (((loader.typeMask >> rtype) & 1) > 0) selected = true;
                            if (selected && r.getType() < 8)
                                loader.reminders.add(r);
                        } catch (Exception ignored) {
                            // A malformed entry marks loading as finished after this page, but the
                            // remaining entries are still parsed.
                            loader.finished = true;
                        }
                    }
                }

                try {
                    JSONObject pagination = response.getJSONObject("pagination");
                    if (pagination != null) {
                        int cpage = pagination.getInt("currentPage");
                        int tpage = pagination.getInt("totalPages");
                        // Paging ends once currentPage reaches totalPages; a missing or unreadable
                        // pagination block also ends it.
                        if (cpage >= tpage) {
                            loader.finished = true;
                        }
                    } else {
                        loader.finished = true;
                    }
                } catch (Exception e) {
                    loader.finished = true;
                }
            } else {
                loader.finished = true;
            }
            // The next request is only issued from here, so pages are fetched one after another,
            // never in parallel.
            if (!loader.finished) {
                loader.page = loader.page + 1;
                loader.loadPage();
            } else {
                loader.cancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loader.finished = true;
            loader.cancel();
        }



    }

}
