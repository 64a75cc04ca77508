// Stand-in for hitomi's CircleMenu (com.hitomi:circlemenu), which no registry serves to this build: the code only declares
// a field of this type (MyFragmentBack) and never uses it.
package com.hitomi.cmlibrary;

/**
 * Unlike the library's CircleMenu, a View, this is no View and has no members.
 */
public class CircleMenu {
}
