package ru.valrelix.lib;

/**
 * Codes start at 1. The class is package-private, so only ru.valrelix.lib can use it.
 */
class SocialType
{
    public static final int FACEBOOK = 1;
    public static final int TWITTER = 2;
    public static final int INTERNAL = 3;
}
