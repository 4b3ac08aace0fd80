package com.mirinor.updateapputils;

public final class R {
  private R() {}

  public static final class layout {
    public static final int custom_dialog_layout = 2131492949;

    public static final int custom_pro_layout = 2131492950;

    public static final int dialog_version_update = 2131492978;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131755171;

    private string() {}
  }

  public static final class style {
    public static final int BaseDialog = 2131820750;

    public static final int CustomDialog = 2131820756;

    private style() {}
  }

  public static final class id {
    public static final int btn_no_remind = 2131296376;

    public static final int btn_update = 2131296388;

    public static final int pro_update_bar = 2131296716;

    public static final int rlyt_bzts = 2131296765;

    public static final int rlyt_gbsj = 2131296766;

    public static final int rlyt_ljsj = 2131296767;

    public static final int tv_msg = 2131296975;

    public static final int tv_percent = 2131296989;

    public static final int tv_sjbbm = 2131297017;

    public static final int tv_sjnr = 2131297018;

    public static final int tv_title = 2131297033;

    private id() {}
  }

  public static final class drawable {
    public static final int bg_dialog_confirm = 2131230817;

    public static final int custom_bg = 2131230875;

    public static final int shape_content = 2131231380;

    public static final int shape_corner = 2131231381;

    public static final int update_bottom = 2131231447;

    public static final int update_close = 2131231448;

    public static final int update_head = 2131231449;

    public static final int update_shape_gray_btn_2radius = 2131231450;

    public static final int update_shape_orange_btn_2radius = 2131231451;

    public static final int update_shape_white_bg_radius = 2131231452;

    private drawable() {}
  }
}
