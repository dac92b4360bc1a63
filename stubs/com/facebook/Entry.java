// Stand-in for a Facebook SDK item handed to EntryReceiver.receive; it carries nothing its callers read.
package com.facebook;

public final class Entry {
}
