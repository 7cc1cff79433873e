/*
 * Enums whose constant names double as string values, so renaming a constant changes that value.
 */
package com.fenravo.common.utils;

public class Constants {

    /**
     * The education paths; their names are what the server and the stored user hold.
     */
    public enum EducationPath {initiation, readAndEjaza, recitationCorrection, recite}

    public enum EducationLevel {beginner, intermediat, advanced}
}
