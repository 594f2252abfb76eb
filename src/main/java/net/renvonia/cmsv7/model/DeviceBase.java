package net.renvonia.cmsv7.model;

public class DeviceBase extends DeviceObject {
	private DeviceStatus status;
	protected UserAccountEx userAccount;

	/**
	 * Names come from the comma-separated chnName by zero-based index. A missing entry falls back
	 * to a one-based label, for example channel 0 gives "CH 1".
	 */
	public String getChannelName(int channelNo){
		String cn = "CH " + (channelNo + 1);
		
		if(this.chnName != null) {
			String[] array=this.chnName.split(",");
			if(channelNo < array.length) {
				cn = array[channelNo];
			}
		}
		
		return cn;
	}

	
	public DeviceStatus getStatus() {
		return status;
	}

	public UserAccountEx getUserAccount() {
		return userAccount;
	}
	
	public boolean hasVideo() {
		return true;
	}

	public boolean isOnline() {
		// A null status or null online value counts as offline, the same as zero.
		return getStatus() != null && getStatus().getOnline() != null && getStatus().getOnline() > 0;
	}

	public void setStatus(DeviceStatus status) {
		this.status = status;
	}

	public void setUserAccount(UserAccountEx userAccount) {
		this.userAccount = userAccount;
	}
	
}
