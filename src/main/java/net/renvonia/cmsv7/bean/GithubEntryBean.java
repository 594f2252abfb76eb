package net.renvonia.cmsv7.bean;

/**
 * Plain holder. Nothing here ties dbName, nType and isDbOil together, so each must be set on its
 * own.
 */
public class GithubEntryBean
{
    private String contentUnit;
    private String dbName;
    private String name;
    private String time;
    private int nType;
    /**
     * Defaults to false. Its accessors are isDbOil and setDbOil.
     */
    private boolean isDbOil = false;
    public String getContentUnit()
    {
        return this.contentUnit;
    }
    public String getDbName()
    {
        return this.dbName;
    }
    public String getName()
    {
        return this.name;
    }
    public String getTime()
    {
        return this.time;
    }
    /**
     * The accessor keeps the lowercase n after get and set, as in getnType.
     */
    public int getnType()
    {
        return this.nType;
    }
    public boolean isDbOil()
    {
        return this.isDbOil;
    }
    public void setContentUnit(String contentUnit)
    {
        this.contentUnit = contentUnit;
    }
    public void setDbName(String dbName)
    {
        this.dbName = dbName;
    }
    public void setDbOil(boolean isDbOil)
    {
        this.isDbOil = isDbOil;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public void setTime(String time)
    {
        this.time = time;
    }
    public void setnType(int nType)
    {
        this.nType = nType;
    }
}
