package ru.noties.markwon.il;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int freezesAnimation = 2130968915;
        public static final int gifSource = 2130968920;
        public static final int isOpaque = 2130968960;
        public static final int loopCount = 2130969086;

        private attr() {
        }
    }

    public static final class id {
        public static final int markwon_drawables_scheduler = 2131296615;
        public static final int markwon_tables_scheduler = 2131296616;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] GifTextureView = {2130968920, 2130968960};
        public static final int[] GifView = {2130968915, 2130969086};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int GifView_freezesAnimation = 0;
        public static final int GifView_loopCount = 1;

        private styleable() {
        }
    }
}
