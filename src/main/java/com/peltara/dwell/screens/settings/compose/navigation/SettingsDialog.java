package com.peltara.dwell.screens.settings.compose.navigation;

/**
 * Closed set of dialogs the settings screen can show; None stands for no dialog open.
 */
public interface SettingsDialog {

    public static final class AboutApocrypha implements SettingsDialog {
        public static final int $stable = 0;
        /**
         * Only one instance exists because the constructor is private, yet equals still accepts
         * any AboutApocrypha.
         */
        public static final AboutApocrypha INSTANCE = new AboutApocrypha();

        private AboutApocrypha() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Type equality rather than identity keeps comparisons right even if a second instance
            // appears, for example through reflection.
            if (!(obj instanceof AboutApocrypha)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed hash agrees with the type-only equals, so all instances hash alike.
            return 1604611181;
        }

        @Override
        public String toString() {
            return "AboutApocrypha";
        }
    }

    public static final class CopyRights implements SettingsDialog {
        public static final int $stable = 0;
        public static final CopyRights INSTANCE = new CopyRights();

        private CopyRights() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CopyRights)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1923131207;
        }

        @Override
        public String toString() {
            return "CopyRights";
        }
    }

    /**
     * Use None instead of null to mean that no dialog is shown.
     */
    public static final class None implements SettingsDialog {
        public static final int $stable = 0;
        public static final None INSTANCE = new None();

        private None() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof None)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -155618029;
        }

        @Override
        public String toString() {
            return "None";
        }
    }

    public static final class VoiceAndVersions implements SettingsDialog {
        public static final int $stable = 0;
        public static final VoiceAndVersions INSTANCE = new VoiceAndVersions();

        private VoiceAndVersions() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VoiceAndVersions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1276763739;
        }

        @Override
        public String toString() {
            return "VoiceAndVersions";
        }
    }
}
