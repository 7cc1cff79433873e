package com.fenravo.common.utils;

public class Utils {
}
