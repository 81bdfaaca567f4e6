/*
 * Integer codes for message kinds, running 1 to 6, with -1 for an unknown action; no code uses 0.
 */
package ru.valrelix.lib;

public class MessageType
{
    public final static int UNKNOWN_ACTION = -1;
    public final static int ACHIEVEMENT = 1;
    public final static int LEVEL_UP = 2;
    public final static int GIFT = 3;
    public final static int DAILY_BONUS = 4;
    public final static int SOCIAL_REFERER = 5;
    public final static int SOCIAL_NAME = 6;
}
