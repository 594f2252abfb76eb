package app.adapter;

import android.view.View;

import java.io.IOException;

import org.json.JSONException;

import app.listener.CertificateEnterHelper;

/**
 * Clicks on the picture controls of a certificate row. code names one control in one row type:
 * the "select picture" rows open the camera (action 0), the picture itself opens the preview
 * popup (action 2), and the upload rows of the photo-only types 5 and 6 upload (action 1).
 */
public final class CerChildClickListener implements View.OnClickListener {
    public final CerEnterAdapter adapter;
    public final int childType;
    public final int groupPosition;
    public final int childPosition;
    public final int code;

    public CerChildClickListener(CerEnterAdapter adapter, int childType, int groupPosition, int childPosition, int code) {
        this.adapter = adapter;
        this.childType = childType;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        int action;
        switch (code) {
            case 1:
            case 3:
            case 5:
            case 8:
            case 11:
            case 13:
            case 15:
                action = 0;
                break;
            case 6:
            case 9:
                action = adapter.itemTypeOne;
                break;
            default:
                action = adapter.itemTypeTwo;
                break;
        }
        if (adapter.itemClickListener != null) {
            try {
                ((CertificateEnterHelper) adapter.itemClickListener).handleCertificate(childType, action, groupPosition, childPosition);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
