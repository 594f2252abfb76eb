package app.listener;

public final class WheelSelectListener implements com.lee.wheel.widget.WheelItemListener
{
  public final int action;
  public final VehiDetailSaveClickListener owner;

  public WheelSelectListener(VehiDetailSaveClickListener paramVehiDetailClickListener2, int paramInt)
  {
    this.action = paramInt;
    this.owner = paramVehiDetailClickListener2;
  }

  /**
   * paramInt indexes the list chosen by action: 0 uses colorList, 1 uses typeList, and any other
   * action uses iconList. Only saveBean changes, and vehiInfo takes these values only after a
   * successful save reply.
   */
  public final void onItemSelect(int paramInt)
  {
    switch (this.action)
    {
    case 0:
      {
        com.lee.wheel.widget.WheelItem localSectionData2 = this.owner.activity.colorList.get(paramInt);
        int str2 = localSectionData2.value;
        this.owner.activity.saveBean.setPlateColorSave(str2);
        return;
      }
    case 1:
      {
        com.lee.wheel.widget.WheelItem localSectionData1 = this.owner.activity.typeList.get(paramInt);
        int str1 = localSectionData1.value;
        this.owner.activity.saveBean.setVehicleTypeSave(str1);
        return;
      }
    default:
      {
        com.lee.wheel.widget.WheelItem localSectionData3 = this.owner.activity.iconList.get(paramInt);
        int str3 = localSectionData3.value;
        this.owner.activity.saveBean.setIconSave(str3);
        return;
      }
    }
  }
}
