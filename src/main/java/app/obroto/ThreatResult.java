/*
 * One check's outcome: the attack type, and detected as 1 if flagged or 0 if not.
 */
package app.obroto;

public class ThreatResult {
    public AttackType attackType;
    public int detected;

    public ThreatResult(AttackType attackType, int detected){
        this.attackType=attackType;
        this.detected=detected;
    }
}
