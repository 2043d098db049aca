/*
 * Declares an empty final class with no members or behavior.
 */
package com.example.lib_novel_sdk.view.cache;

public final class EmptyHolder {
}
