package resources;

/**
 * Color resource ids. The fields are static but not final, so they are not compile-time constants:
 * the compiler never inlines them, every read sees any runtime reassignment, and they cannot be
 * used as switch case labels.
 */
abstract public class ColorIds {
        public static int black_333333 = 2131099686;
        
        public static int black_444444 = 2131099687;
        
        public static int blue_2257c2 = 2131099689;
        
        public static int c4c4c4 = 2131099699;
        
        public static int c_33000000 = 2131099700;
        
        public static int c_666666 = 2131099701;
        
        public static int c_7fffffff = 2131099702;
        
        public static int c_808080 = 2131099703;
        
        public static int cccccc = 2131099708;
        
        public static int d4d4d4 = 2131099730;
        
        public static int dialog_buttom_bg = 2131099771;
        
        public static int f30 = 2131099781;
        
        public static int fe8d49 = 2131099782;
        
        public static int ff515c68 = 2131099783;
        
        public static int ff666666 = 2131099784;
        
        public static int ff687b8c = 2131099785;
        
        public static int ff778799 = 2131099786;
        
        public static int ff79351b = 2131099787;
        
        public static int ffd0d0d0 = 2131099788;
        
        public static int ffffffff = 2131099789;
        
        public static int main_bg = 2131100164;
        
        public static int white = 2131100416;
        
        /**
         * Declaration order means nothing here; unlike the StyleableIds arrays, nothing reads
         * these fields by position.
         */
        public static int black = 2131099685;
        
        public static int blue = 2131099688;
        
        public static int listview_divider = 2131099828;
        
        public static int orange = 2131100356;
        
        public static int possible_result_points = 2131100357;
        
        public static int process = 2131100366;
        
        public static int result_view = 2131100372;
        
        public static int selected_text = 2131100379;
        
        public static int title_darkgray = 2131100394;
    
        public static int transparent = 2131100397;
        
        public static int viewfinder_frame = 2131100402;
        
        public static int viewfinder_laser = 2131100403;
        
        public static int viewfinder_mask = 2131100404;

        public static int wheel_black = 2131100405;

        public static int wheel_default_background = 2131100406;
    
        public static int wheel_text_color_1 = 2131100407;
    
        public static int wheel_text_color_2 = 2131100408;
    
        public static int wheel_text_color_3 = 2131100409;
    
        public static int wheel_text_color_4 = 2131100410;
    
        public static int wheel_title_bar_background_color = 2131100411;
    
        public static int wheel_title_bar_cancel_color = 2131100412;
    
        public static int wheel_title_bar_ok_color = 2131100413;
    
        public static int wheel_title_bar_title_color = 2131100414;
    
        public static int wheel_white = 2131100415;

    public static int gray7 = 2131099799;

    public static int green = 2131099802;
}
