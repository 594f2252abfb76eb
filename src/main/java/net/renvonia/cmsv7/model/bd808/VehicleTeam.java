package net.renvonia.cmsv7.model.bd808;

import java.util.ArrayList;
import java.util.List;

/**
 * A team or company of the vehicle tree. The JSON keys of the server's team and company lists are
 * these property names. lstChildTeam is filled by linking the list on parentId; vehiCount counts
 * the vehicles placed directly in the team while the vehicle list is read.
 */
public class VehicleTeam {
	protected Integer id;
	protected Integer parentId;
	protected Integer companyId;
	protected Integer level;
	protected String name;
	protected Integer vehiCount = 0;
	protected Integer vehiOnlineCount = 0;
	protected boolean select;
	protected List<VehicleTeam> lstChildTeam = new ArrayList<VehicleTeam>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getVehiCount() {
		return vehiCount;
	}

	public Integer getVehiOnlineCount() {
		return vehiOnlineCount;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public List<VehicleTeam> getLstChildTeam() {
		return lstChildTeam;
	}

	public void addChildTeam(VehicleTeam team) {
		lstChildTeam.add(team);
	}

	public void addVehiCount() {
		vehiCount = vehiCount + 1;
	}

	/**
	 * True when the team name contains key, ignoring case.
	 */
	public boolean matchKey(String key) {
		return name != null && name.toLowerCase().contains(key.toLowerCase());
	}
}
