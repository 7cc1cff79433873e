package com.fenravo.common;

public class Constants {
}
