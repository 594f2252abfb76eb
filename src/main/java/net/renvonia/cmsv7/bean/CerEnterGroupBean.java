package net.renvonia.cmsv7.bean;

import java.util.ArrayList;

public class CerEnterGroupBean {
    private String filePatch;
    private String name;
    private int nDrawExpand;
    private int nDrawShrink;
    /**
     * Starts as an empty list so addChildCerEnterLst works before any setter call.
     */
    private ArrayList<CerEnterChildBean> childCerEnterLst = new ArrayList();

    public void addChildCerEnterLst(CerEnterChildBean cerEnterChildBean) {
        this.childCerEnterLst.add(cerEnterChildBean);
    }

    /**
     * Returns the live list, so changes made by the caller show up in this bean.
     */
    public ArrayList<CerEnterChildBean> getChildCerEnterLst() {
        return this.childCerEnterLst;
    }

    public String getFilePatch() {
        return this.filePatch;
    }

    public String getName() {
        return this.name;
    }

    public int getnDrawExpand() {
        return this.nDrawExpand;
    }

    public int getnDrawShrink() {
        return this.nDrawShrink;
    }

    /**
     * Replaces the list; passing null makes a later addChildCerEnterLst throw
     * NullPointerException.
     */
    public void setChildCerEnterLst(ArrayList<CerEnterChildBean> childCerEnterLst) {
        this.childCerEnterLst = childCerEnterLst;
    }

    public void setFilePatch(String filePatch) {
        this.filePatch = filePatch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setnDrawExpand(int nDrawExpand) {
        this.nDrawExpand = nDrawExpand;
    }

    public void setnDrawShrink(int nDrawShrink) {
        this.nDrawShrink = nDrawShrink;
    }

}
