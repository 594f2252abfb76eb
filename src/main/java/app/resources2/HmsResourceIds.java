package app.resources2;

public abstract class HmsResourceIds {
   public static int hms_apk_not_installed_hints = 2131887373;
   public static int hms_bindfaildlg_message = 2131887374;
   public static int hms_bindfaildlg_title = 2131887375;
   public static int hms_confirm = 2131887381;
   public static int hms_is_spoof = 2131887390;
   public static int hms_spoof_hints = 2131887393;
   public static int push_cat_body = 2131887927;
   public static int push_cat_head = 2131887928;
}
