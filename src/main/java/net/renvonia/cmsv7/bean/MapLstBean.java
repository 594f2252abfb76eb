package net.renvonia.cmsv7.bean;

public class MapLstBean {
    private String name;
    /**
     * Reads as 0 until setnMapType is called.
     */
    private int nMapType = 0;

    public String getName()
    {
        return this.name;
    }

    public int getnMapType()
    {
        return this.nMapType;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setnMapType(int nMapType)
    {
        this.nMapType = nMapType;
    }
}
