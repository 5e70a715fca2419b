package com.Midebex.Captain;

/** Play games helpers; the activity keeps a field of this type and calls nothing on it. */
public class BaseGameUtils {
}
