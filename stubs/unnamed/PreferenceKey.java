// Stand-in for the QDAS statistics SDK's preference keys.
package unnamed;

public enum PreferenceKey {
    SurvivalSendDate,
    SurvivalSendTime
}
