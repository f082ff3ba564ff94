package markers;

/** Tells DispatchRunnable's (Map.Entry, EntryMarker) constructor apart. */
public interface EntryMarker {}
