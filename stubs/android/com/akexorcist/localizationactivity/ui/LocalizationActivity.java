/*
 * Stand-in for LocalizationActivity of the localization library, which is not served here: a
 * plain AppCompatActivity, as the app uses none of its members.
 */
package com.akexorcist.localizationactivity.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The empty body applies no stored locale, unlike the library's LocalizationActivity, which sets
 * the chosen language on the activity and offers setLanguage.
 */
public class LocalizationActivity extends AppCompatActivity {
}
