package unnamed;

/*package*/ class EmptyMarker2 {
}
