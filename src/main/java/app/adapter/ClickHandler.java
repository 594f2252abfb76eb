package app.adapter;

import android.view.View;

import java.io.IOException;

import net.renvonia.cmsv7.bean.CerEnterChildBean;

import org.json.JSONException;

import app.listener.CertificateEnterHelper;

/**
 * Click listener for certificate entry rows. kind picks which holder type the stored holder is
 * cast to and which inputs are copied into the bean.
 */
public final class ClickHandler implements View.OnClickListener {
    public final CerEnterAdapter adapter;
    public final CerEnterChildBean bean;
    public final Object holder;
    public final int positionValue;
    public final int extraOne;
    public final int extraTwo;
    public final int kind;

    public ClickHandler(CerEnterAdapter adapter, CerEnterChildBean bean, Object holder, int positionValue, int extraOne, int extraTwo, int index) {
        this.kind = index;
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.positionValue = positionValue;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
    }

    @Override
    public void onClick(View view) {
        // The holder must match kind: 0 is DevInstallExtendedViews, 1 DevInstallFullViews, 2
        // DevInstallBasicViews, 3 EditItemViews, and any other value DevInstallFormViews. A
        // mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                // With no listener set, a click does nothing and the bean keeps its old text.
                if (adapter.itemClickListener != null) {
                    try {
                        // The text is copied into the bean before handleCertificate runs, so the
                        // handler sees the current input. itemClickListener must be a
                        // CertificateEnterHelper.
                        bean.setChildText1(((DevInstallExtendedViews) holder).nameEdit.getText().toString());
                        bean.setChildText2(((DevInstallExtendedViews) holder).phoneEdit.getText().toString());
                        bean.setChildText3(((DevInstallExtendedViews) holder).codeEdit.getText().toString());
                        ((CertificateEnterHelper) adapter.itemClickListener).handleCertificate(positionValue, adapter.itemTypeOne, extraOne, extraTwo);
                    } catch (JSONException e1) {
                        // JSON and IO failures are printed and dropped. The bean keeps the text
                        // already copied.
                        e1.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case 1:
                if (adapter.itemClickListener != null) {
                    try {
                        bean.setChildText1(((DevInstallFullViews) holder).nameEdit.getText().toString());
                        bean.setChildText2(((DevInstallFullViews) holder).phoneEdit.getText().toString());
                        bean.setChildText3(((DevInstallFullViews) holder).titleText.getText().toString());
                        bean.setChildText4(((DevInstallFullViews) holder).subtitleText.getText().toString());
                        ((CertificateEnterHelper) adapter.itemClickListener).handleCertificate(positionValue, adapter.itemTypeOne, extraOne, extraTwo);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case 2:
                if (adapter.itemClickListener != null) {
                    try {
                        bean.setChildText1(((DevInstallBasicViews) holder).inputEdit.getText().toString());
                        ((CertificateEnterHelper) adapter.itemClickListener).handleCertificate(positionValue, adapter.itemTypeOne, extraOne, extraTwo);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case 3:
                // Without braces the try statement is the whole body of the if, so this behaves
                // like the other cases.
                if (adapter.itemClickListener != null)
                    try {
                        bean.setChildText1(((EditItemViews) holder).inputOne.getText().toString());
                        bean.setChildText2(((EditItemViews) holder).inputTwo.getText().toString());
                        bean.setChildText3(((EditItemViews) holder).inputThree.getText().toString());
                        bean.setChildText4(((EditItemViews) holder).inputFour.getText().toString());
                        bean.setChildText5(((EditItemViews) holder).labelOne.getText().toString());
                        bean.setChildText6(((EditItemViews) holder).labelTwo.getText().toString());
                        ((CertificateEnterHelper) adapter.itemClickListener).handleCertificate(positionValue, adapter.itemTypeOne, extraOne, extraTwo);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                break;
            // Covers kind 4 and every other value not listed above.
            default:
                if (adapter.itemClickListener != null) {
                    try {
                        bean.setChildText1(((DevInstallFormViews) holder).inputEdit.getText().toString());
                        ((CertificateEnterHelper) adapter.itemClickListener).handleCertificate(positionValue, adapter.itemTypeOne, extraOne, extraTwo);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
        }
    }
}
