package app.listener;

public final class WheelSelectListener implements com.lee.wheel.widget.WheelItemListener
{
  public final int action;
  public final VehiDetailSaveClickListener owner;

  public WheelSelectListener(VehiDetailSaveClickListener owner, int action)
  {
    this.action = action;
    this.owner = owner;
  }

  /**
   * position indexes the list chosen by action: 0 uses colorList, 1 uses typeList, and any other
   * action uses iconList. Only saveBean changes, and vehiInfo takes these values only after a
   * successful save reply.
   */
  public final void onItemSelect(int position)
  {
    switch (this.action)
    {
    case 0:
      {
        this.owner.activity.saveBean.setPlateColorSave(this.owner.activity.colorList.get(position).value);
        return;
      }
    case 1:
      {
        this.owner.activity.saveBean.setVehicleTypeSave(this.owner.activity.typeList.get(position).value);
        return;
      }
    default:
      {
        this.owner.activity.saveBean.setIconSave(this.owner.activity.iconList.get(position).value);
        return;
      }
    }
  }
}
