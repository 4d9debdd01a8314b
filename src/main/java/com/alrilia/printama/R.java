package com.alrilia.printama;

public final class R {
    private R() {}

    public static final class color {
        public static final int colorAccent = 0x7f060045;
        public static final int colorBlack = 0x7f060046;
        public static final int colorBlackAlpha = 0x7f060047;
        public static final int colorBlue = 0x7f060048;
        public static final int colorBrown = 0x7f060049;
        public static final int colorError = 0x7f06004a;
        public static final int colorGray5 = 0x7f06004b;
        public static final int colorGreen = 0x7f060051;
        public static final int colorGrayB = 0x7f06004c;
        public static final int colorGrayC = 0x7f06004d;
        public static final int colorGrayD = 0x7f06004e;
        public static final int colorGrayE = 0x7f06004f;
        public static final int colorGrayFA = 0x7f060050;
        public static final int colorOrange = 0x7f060052;
        public static final int colorOrangeLight = 0x7f060053;
        public static final int colorOrangeLight2 = 0x7f060054;
        public static final int colorPrimary = 0x7f060056;
        public static final int colorPrimaryDark = 0x7f060057;
        public static final int colorPurple = 0x7f060058;
        public static final int colorRed = 0x7f060059;
        public static final int colorWhite = 0x7f06005a;
        public static final int colorWhiteAlpha = 0x7f06005b;
        public static final int colorYellow = 0x7f06005c;
        public static final int mtrl_error = 0x7f060338;
        public static final int mtrl_textinput_default_box_stroke_color = 0x7f060357;

        private color() {}
    }

    public static final class drawable {
        public static final int ic_circle = 0x7f08016a;
        public static final int ic_check_circle = 0x7f08015f;

        private drawable() {}
    }

    public static final class id {
        public static final int btn_save_printer = 0x7f0a00f5;
        public static final int btn_test_printer = 0x7f0a00fe;
        public static final int iv_select_indicator = 0x7f0a03a3;
        public static final int rv_device_list = 0x7f0a07c3;
        public static final int tv_device_name = 0x7f0a0c6e;

        private id() {}
    }

    public static final class layout {
        public static final int activity_choose_printer = 0x7f0d001c;
        public static final int device_item = 0x7f0d0054;
        public static final int fragment_device_list = 0x7f0d00aa;

        private layout() {}
    }

    public static final class string {
        public static final int hello_blank_fragment = 0x7f130239;

        private string() {}
    }

}
