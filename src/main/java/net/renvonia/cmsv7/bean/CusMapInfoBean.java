package net.renvonia.cmsv7.bean;

/**
 * A user-defined map shape (area, line or point). jingdu and weidu hold the shape's longitudes and
 * latitudes as text, areaType the shape kind, ggType the coordinate kind, radius the circle radius
 * and select whether it is drawn.
 */
public class CusMapInfoBean {
	protected Integer id;
	protected String name;
	protected Integer areaType;
	protected String jingdu;
	protected String weidu;
	protected Integer ggType;
	protected String color;
	protected Integer radius;
	protected boolean select;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAreaType() {
		return areaType;
	}

	public void setAreaType(Integer areaType) {
		this.areaType = areaType;
	}

	public String getJingdu() {
		return jingdu;
	}

	public void setJingdu(String jingdu) {
		this.jingdu = jingdu;
	}

	public String getWeidu() {
		return weidu;
	}

	public void setWeidu(String weidu) {
		this.weidu = weidu;
	}

	public Integer getGgType() {
		return ggType;
	}

	public void setGgType(Integer ggType) {
		this.ggType = ggType;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Integer getRadius() {
		return radius;
	}

	public void setRadius(Integer radius) {
		this.radius = radius;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
