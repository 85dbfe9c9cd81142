/*
 * Holds one set of public tuning values for a battle: turret count with per-turret rocket
 * parameters, rocket stock and respawn, the AI helicopter's damage, firing angles, timings, speed,
 * rocket count and hit box, and the player's hit box and rocket count. initRound(level),
 * initTutorial and initFreeFligth each overwrite these fields in place, so whichever ran last
 * decides what other code reads from this instance. endRound and failedRound change none of these
 * fields and only write the shared static Config.Step. Nothing is reset between calls, so any
 * field a setup does not assign keeps the value an earlier call or the field initializer left.
 */
package com.fenrezo.helidroid_battle_pro.MISSION;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

/**
 * A plain mutable holder with no constructor logic. The field initializers give the starting
 * values, which stand until one of the init methods runs, and every field is public, so readers
 * and writers share this instance's state directly.
 */
public class Mission {

    // ********************************************  Turret Properties
    public boolean turret_have = false;
    /**
     * Every case that builds turrets sets this equal to listRocketProperty.length: 1 for levels 4
     * to 9, 2 for levels 10 to 20 and 3 for levels 21 to 30. Setups without turrets leave the
     * previous count in place.
     */
    public int turret_Nb = 0;
    /**
     * Has no initializer, so it is null on a new instance until initRound runs with a level of 4
     * or higher. Each such call replaces it with a fresh array and fills every slot, so no element
     * is left null.
     */
    public ItemRocketProperty[] listRocketProperty;
    /**
     * Assigned only in case 30, which raises it to 30. No other setup writes it, so after a
     * level-30 round every later call on the same instance keeps 30 instead of returning to 20.
     */
    public int turret_Life = 20;
    // ********************************************  Weapon Properties
    public int weapon_NbRocket = 5;
    /**
     * Starts at 0, but every init method overwrites it. initRound gives 5 for levels 1 to 4, 6 for
     * levels 5 and 6, and 7 from level 7 up. The field is a float, though every assignment here
     * uses a whole number.
     */
    public float weapon_HzRespawn = 0;
    // ********************************************  AI heli Properties
    public float aiheli_TakeDommageMitraillette = 1.0f;
    /**
     * Stored as an int, while its machine-gun counterpart is a float. initRound lowers it from 40
     * (levels 1 to 3) to 30 (4 to 7), 20 (8 to 19) and 10 (20 to 30).
     */
    public int aiheli_TakeDommageRocket = 20;
    public float aiheli_GiveDommageMitraillette = 1.0f;
    public int aiheli_GiveDommageRocket = 20;
    /**
     * Whole-number angles. Across initRound the front value climbs from 50 at level 1 to 80 at
     * level 30, and the rear one from 20 to 50, reached at level 27. The tutorial uses 40 and 15.
     */
    public int aiheli_AngleAvantToFire = 50;
    public int aiheli_AngleArriereToFire = 15;
    /**
     * In initRound it steps down from 4 (levels 1 to 9) to 3, 2, 1, 0.5 and 0.4 (level 29), then
     * goes back to 1 at level 30.
     */
    public float aiheli_HzDemiTour = 10.0f;
    /**
     * Falls as levels rise, from 4.0 at levels 1 to 3 down to 0.2 at level 30. The tutorial uses
     * 5.0 and free flight uses 3.0.
     */
    public float aiheli_HzFire = 5.0f;
    public float aiheli_TimeFire = 5.0f;
    public float aiheli_VitesseACC = 1.0f;
    public float aiheli_VitesseSPEED = 1.0f;
    /**
     * Grows from 2 at the first levels to 20 at level 30. Free flight sets it to 300 and the
     * tutorial to 2.
     */
    public int aiheli_NbRocket = 2;
    /**
     * Across initRound the AI hit box shrinks from 1.5 to 1.0, while myheli_HitBox moves between
     * 1.0 and 1.5 and stays at 1.5 from level 27.
     */
    public float aiheli_HitBox = 1.0f;
    /**
     * Fixed only for levels 1 to 3 (2, 0 and 1) and for the tutorial (2). Every other setup stores
     * whatever Utils.nbRandom(3) returns at the moment of the call.
     */
    public int aiHeli_Model = 0;
    // ********************************************  My heli Properties
    public float myheli_HitBox = 1.0f;
    /**
     * Drops from 3 (levels 1 to 5) to 2 (levels 6 to 9), 1 (levels 10 to 26) and 0 (levels 27 to
     * 30). The tutorial and free flight both give 5.
     */
    public int myheli_nbRocket = 2;

    /**
     * Loads the preset for level l by running one switch case that assigns the tuning fields.
     * Levels above 30 reuse the level-30 preset. Nothing is reset first, so fields a case does not
     * assign keep their prior values: turret_Nb and listRocketProperty in cases 1 to 3, and
     * turret_Life everywhere but case 30. Example: initRound(45) clamps to 30 and builds three
     * turrets with turret_Life 30, while initRound(0) matches no case and changes nothing.
     */
    public void initRound(int l) {
        // manage Max
        int ll = l;
        // Caps the level at 30, so any higher round replays the last preset. There is no lower
        // bound: l = 31 becomes 30, but l = -2 stays -2 and matches no case.
        if (ll > 30) {
            ll = 30;
        }
        // There is no default branch, so a level of 0 or below runs no assignment. Each case
        // writes the full set of weapon_, aiheli_ and myheli_ fields. A new tuning field therefore
        // needs an assignment in every case and in both other init methods, or it carries over
        // from the previous setup.
        switch (ll) {
            // Levels 1 to 3 have no turrets and share the same damage values: 3.0 machine-gun and
            // 40 rocket damage taken, 1.0 and 20 given. They differ only in the model and in the
            // angles and speeds, which are 50/20 and 0.8 here.
            case 1: {
                turret_have = false;
                myheli_nbRocket = 3;
                weapon_NbRocket = 5;
                weapon_HzRespawn = 5;
                aiHeli_Model = 2;
                aiheli_TakeDommageMitraillette = 3.0f;
                aiheli_TakeDommageRocket = 40;
                aiheli_GiveDommageMitraillette = 1.0f;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 50;
                aiheli_AngleArriereToFire = 20;
                aiheli_HzDemiTour = 4.0f;
                aiheli_HzFire = 4.0f;
                aiheli_TimeFire = 5.0f;
                aiheli_VitesseACC = 0.8f;
                aiheli_VitesseSPEED = 0.8f;
                aiheli_NbRocket = 2;
                aiheli_HitBox = 1.5f;
                myheli_HitBox = 1.2f;
                break;
            }
            // Level 2 raises the firing angles to 60 and 25 and both speeds to 0.9, and uses model
            // 0.
            case 2: {
                turret_have = false;
                myheli_nbRocket = 3;
                weapon_NbRocket = 5;
                weapon_HzRespawn = 5;
                aiHeli_Model = 0;
                aiheli_TakeDommageMitraillette = 3.0f;
                aiheli_TakeDommageRocket = 40;
                aiheli_GiveDommageMitraillette = 1.0f;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 60;
                aiheli_AngleArriereToFire = 25;
                aiheli_HzDemiTour = 4.0f;
                aiheli_HzFire = 4.0f;
                aiheli_TimeFire = 5.0f;
                aiheli_VitesseACC = 0.9f;
                aiheli_VitesseSPEED = 0.9f;
                aiheli_NbRocket = 2;
                aiheli_HitBox = 1.5f;
                myheli_HitBox = 1.2f;
                break;
            }
            // Identical to level 2 except for the model, which is 1.
            case 3: {
                turret_have = false;
                myheli_nbRocket = 3;
                weapon_NbRocket = 5;
                weapon_HzRespawn = 5;
                aiHeli_Model = 1;
                aiheli_TakeDommageMitraillette = 3.0f;
                aiheli_TakeDommageRocket = 40;
                aiheli_GiveDommageMitraillette = 1.0f;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 60;
                aiheli_AngleArriereToFire = 25;
                aiheli_HzDemiTour = 4.0f;
                aiheli_HzFire = 4.0f;
                aiheli_TimeFire = 5.0f;
                aiheli_VitesseACC = 0.9f;
                aiheli_VitesseSPEED = 0.9f;
                aiheli_NbRocket = 2;
                aiheli_HitBox = 1.5f;
                myheli_HitBox = 1.2f;
                break;
            }
            // First level with a turret: one turret built from ItemRocketProperty(6.0f, 9.0f).
            // From here on the model is random and damage taken drops to 2 and 30. The AI carries
            // 3 rockets, its fire value is 3.5, both speeds are 1.0, and both hit boxes shrink, to
            // 1.4 and 1.0.
            case 4: {
                turret_have = true;
                turret_Nb = 1;
                // The array is sized from the turret_Nb just set, so its length matches this
                // level's count. The slot assignments that follow must cover indices 0 to
                // turret_Nb - 1.
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 9.0f);
                myheli_nbRocket = 3;
                weapon_NbRocket = 5;
                weapon_HzRespawn = 5;
                // Taken from Utils.nbRandom(3) on every call instead of being fixed per level as
                // in cases 1 to 3, so the stored model depends on what that call returns each
                // time.
                aiHeli_Model = Utils.nbRandom(3);
                // Integer literals assigned to float fields widen to float, so 2 here stores 2.0f.
                aiheli_TakeDommageMitraillette = 2;
                aiheli_TakeDommageRocket = 30;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 60;
                aiheli_AngleArriereToFire = 25;
                aiheli_HzDemiTour = 4;
                aiheli_HzFire = 3.5f;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1;
                aiheli_NbRocket = 3;
                aiheli_HitBox = 1.4f;
                myheli_HitBox = 1.0f;
                break;
            }
            // Level 5 keeps one turret but changes its second argument to 8.0f. It cuts the weapon
            // rocket count to 4 and raises the respawn value to 6 and the rear angle to 30.
            case 5: {
                turret_have = true;
                turret_Nb = 1;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 8.0f);
                myheli_nbRocket = 3;
                weapon_NbRocket = 4;
                weapon_HzRespawn = 6;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 2;
                aiheli_TakeDommageRocket = 30;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 60;
                aiheli_AngleArriereToFire = 30;
                aiheli_HzDemiTour = 4;
                aiheli_HzFire = 3.5f;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1;
                aiheli_NbRocket = 3;
                aiheli_HitBox = 1.4f;
                myheli_HitBox = 1.0f;
                break;
            }
            // Level 6 drops the player to 2 rockets, the AI fire value to 3 and the AI hit box to
            // 1.3. The turret is unchanged from level 5.
            case 6: {
                turret_have = true;
                turret_Nb = 1;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 8.0f);
                myheli_nbRocket = 2;
                weapon_NbRocket = 4;
                weapon_HzRespawn = 6;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 2;
                aiheli_TakeDommageRocket = 30;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 60;
                aiheli_AngleArriereToFire = 30;
                aiheli_HzDemiTour = 4;
                aiheli_HzFire = 3;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1;
                aiheli_NbRocket = 3;
                aiheli_HitBox = 1.3f;
                myheli_HitBox = 1.0f;
                break;
            }
            // Level 7 sets the turret's second argument to 7.0f, the respawn value to 7, the AI
            // rockets to 4 and the player hit box to 1.1.
            case 7: {
                turret_have = true;
                turret_Nb = 1;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 7.0f);
                myheli_nbRocket = 2;
                weapon_NbRocket = 4;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 2;
                aiheli_TakeDommageRocket = 30;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 60;
                aiheli_AngleArriereToFire = 30;
                aiheli_HzDemiTour = 4;
                aiheli_HzFire = 3;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1;
                aiheli_NbRocket = 4;
                aiheli_HitBox = 1.3f;
                myheli_HitBox = 1.1f;
                break;
            }
            // Level 8 lowers the rocket damage taken by the AI to 20, widens the front angle to 65
            // and raises the fire time to 6.
            case 8: {
                turret_have = true;
                turret_Nb = 1;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 7.0f);
                myheli_nbRocket = 2;
                weapon_NbRocket = 4;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 2;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 30;
                aiheli_HzDemiTour = 4;
                aiheli_HzFire = 3;
                aiheli_TimeFire = 6;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1;
                aiheli_NbRocket = 4;
                aiheli_HitBox = 1.3f;
                myheli_HitBox = 1.1f;
                break;
            }
            // Same as level 8 except for the player hit box, which returns to 1.0.
            case 9: {
                turret_have = true;
                turret_Nb = 1;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 7.0f);
                myheli_nbRocket = 2;
                weapon_NbRocket = 4;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 2;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 30;
                aiheli_HzDemiTour = 4;
                aiheli_HzFire = 3;
                aiheli_TimeFire = 6;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1;
                aiheli_NbRocket = 4;
                aiheli_HitBox = 1.3f;
                myheli_HitBox = 1.0f;
                break;
            }
            // Level 10 moves to two turrets, (7.0f, 10.0f) and (6.0f, 9.0f). The player has 1
            // rocket and the weapon count falls to 3. The AI's rocket damage given drops to 15,
            // its half-turn value to 3 and its fire time to 5, and it carries 5 rockets with a hit
            // box of 1.2.
            case 10: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 10.0f);
                listRocketProperty[1] = new ItemRocketProperty(6.0f, 9.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 3;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 2;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 15;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 30;
                aiheli_HzDemiTour = 3;
                aiheli_HzFire = 3;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1;
                aiheli_NbRocket = 5;
                aiheli_HitBox = 1.2f;
                myheli_HitBox = 1.1f;
                break;
            }
            // Level 11 changes only the machine-gun damage taken (1.5), the rear angle (35) and
            // the top speed (1.1).
            case 11: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 10.0f);
                listRocketProperty[1] = new ItemRocketProperty(6.0f, 9.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 3;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1.5f;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 15;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 35;
                aiheli_HzDemiTour = 3;
                aiheli_HzFire = 3;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 5;
                aiheli_HitBox = 1.2f;
                myheli_HitBox = 1.1f;
                break;
            }
            // Level 12 changes the second turret to (5.0f, 9.0f), returns the rocket damage given
            // to 20, sets the front angle back to 60 and the fire time to 6.
            case 12: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 10.0f);
                listRocketProperty[1] = new ItemRocketProperty(5.0f, 9.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 3;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1.5f;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 60;
                aiheli_AngleArriereToFire = 35;
                aiheli_HzDemiTour = 3;
                aiheli_HzFire = 3;
                aiheli_TimeFire = 6;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 5;
                aiheli_HitBox = 1.2f;
                myheli_HitBox = 1.1f;
                break;
            }
            // Level 13 differs from level 12 only in the second turret, (5.0f, 8.0f), and in
            // carrying 6 AI rockets.
            case 13: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 10.0f);
                listRocketProperty[1] = new ItemRocketProperty(5.0f, 8.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 3;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1.5f;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 60;
                aiheli_AngleArriereToFire = 35;
                aiheli_HzDemiTour = 3;
                aiheli_HzFire = 3;
                aiheli_TimeFire = 6;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 6;
                aiheli_HitBox = 1.2f;
                myheli_HitBox = 1.1f;
                break;
            }
            // Level 14 returns the machine-gun damage taken to 1, sets the front angle to 65, both
            // the half-turn and fire values to 2, and the fire time to 5.
            case 14: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 10.0f);
                listRocketProperty[1] = new ItemRocketProperty(5.0f, 8.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 3;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 35;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 6;
                aiheli_HitBox = 1.2f;
                myheli_HitBox = 1.1f;
                break;
            }
            // Level 15 sets the weapon rocket count to 2 and the player hit box to 1.2; everything
            // else matches level 14.
            case 15: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 10.0f);
                listRocketProperty[1] = new ItemRocketProperty(5.0f, 8.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 2;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 1;
                aiheli_GiveDommageRocket = 20;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 35;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 6;
                aiheli_HitBox = 1.2f;
                myheli_HitBox = 1.2f;
                break;
            }
            // Level 16 doubles the AI's machine-gun damage given to 2 and raises its rocket damage
            // given to 30. It also sets the fire time to 4, the AI rockets to 8 and the AI hit box
            // to 1.1.
            case 16: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 10.0f);
                listRocketProperty[1] = new ItemRocketProperty(5.0f, 8.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 2;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 2f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 35;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 4;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 8;
                aiheli_HitBox = 1.1f;
                myheli_HitBox = 1.2f;
                break;
            }
            // Level 17 changes the turrets to (7.0f, 9.0f) and (5.0f, 7.0f) and sets the fire time
            // to 6.
            case 17: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 9.0f);
                listRocketProperty[1] = new ItemRocketProperty(5.0f, 7.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 2;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 2f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 35;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 6;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 8;
                aiheli_HitBox = 1.1f;
                myheli_HitBox = 1.2f;
                break;
            }
            // Level 18 assigns exactly the same values as level 17.
            case 18: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 9.0f);
                listRocketProperty[1] = new ItemRocketProperty(5.0f, 7.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 2;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 2f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 35;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 6;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 8;
                aiheli_HitBox = 1.1f;
                myheli_HitBox = 1.2f;
                break;
            }
            // Level 19 changes the first turret to (7.0f, 6.0f) and the rear angle to 40.
            case 19: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 6.0f);
                listRocketProperty[1] = new ItemRocketProperty(5.0f, 7.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 2;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 20;
                aiheli_GiveDommageMitraillette = 2f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 40;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 6;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 8;
                aiheli_HitBox = 1.1f;
                myheli_HitBox = 1.2f;
                break;
            }
            // Level 20 changes the second turret to (5.0f, 6.0f), drops the rocket damage taken by
            // the AI to 10 and gives the AI 10 rockets.
            case 20: {
                turret_have = true;
                turret_Nb = 2;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 6.0f);
                listRocketProperty[1] = new ItemRocketProperty(5.0f, 6.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 2;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 2f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 40;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 6;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.1f;
                aiheli_NbRocket = 10;
                aiheli_HitBox = 1.1f;
                myheli_HitBox = 1.2f;
                break;
            }
            // Level 21 moves to three turrets: (7, 10), (9, 9) and (8, 8). The weapon count falls
            // to 1, while the machine-gun damage given rises to 3, the fire time to 8 and the top
            // speed to 1.2. The AI hit box shrinks to 1.0 and the player's grows to 1.3.
            case 21: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 10.0f);
                listRocketProperty[1] = new ItemRocketProperty(9.0f, 9.0f);
                listRocketProperty[2] = new ItemRocketProperty(8.0f, 8.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 65;
                aiheli_AngleArriereToFire = 40;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 8;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.2f;
                aiheli_NbRocket = 10;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.3f;
                break;
            }
            // Level 22 uses the turrets (6, 10), (8, 9) and (7, 8) and sets the front angle to 70.
            case 22: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 10.0f);
                listRocketProperty[1] = new ItemRocketProperty(8.0f, 9.0f);
                listRocketProperty[2] = new ItemRocketProperty(7.0f, 8.0f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 70;
                aiheli_AngleArriereToFire = 40;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 8;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.2f;
                aiheli_NbRocket = 10;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.3f;
                break;
            }
            // Level 23 uses the turrets (6, 8), (8, 7) and (7, 6.5), gives the AI 12 rockets and
            // sets the player hit box to 1.4.
            case 23: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 8.0f);
                listRocketProperty[1] = new ItemRocketProperty(8.0f, 7.0f);
                listRocketProperty[2] = new ItemRocketProperty(7.0f, 6.5f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 70;
                aiheli_AngleArriereToFire = 40;
                aiheli_HzDemiTour = 2;
                aiheli_HzFire = 2;
                aiheli_TimeFire = 8;
                aiheli_VitesseACC = 1;
                aiheli_VitesseSPEED = 1.2f;
                aiheli_NbRocket = 12;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.4f;
                break;
            }
            // Level 24 keeps level 23's turrets and sets the half-turn and fire values to 1, the
            // fire time to 5 and the acceleration to 1.1.
            case 24: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 8.0f);
                listRocketProperty[1] = new ItemRocketProperty(8.0f, 7.0f);
                listRocketProperty[2] = new ItemRocketProperty(7.0f, 6.5f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 70;
                aiheli_AngleArriereToFire = 40;
                aiheli_HzDemiTour = 1;
                aiheli_HzFire = 1;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1.1f;
                aiheli_VitesseSPEED = 1.2f;
                aiheli_NbRocket = 12;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.4f;
                break;
            }
            // Level 25 changes only the rear angle, to 45, and the AI rockets, to 15.
            case 25: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 8.0f);
                listRocketProperty[1] = new ItemRocketProperty(8.0f, 7.0f);
                listRocketProperty[2] = new ItemRocketProperty(7.0f, 6.5f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 70;
                aiheli_AngleArriereToFire = 45;
                aiheli_HzDemiTour = 1;
                aiheli_HzFire = 1;
                aiheli_TimeFire = 5;
                aiheli_VitesseACC = 1.1f;
                aiheli_VitesseSPEED = 1.2f;
                aiheli_NbRocket = 15;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.4f;
                break;
            }
            // Level 26 uses the turrets (7, 7), (6, 6) and (5.5, 5.5) and sets the fire time to 3.
            case 26: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 7.0f);
                listRocketProperty[1] = new ItemRocketProperty(6.0f, 6.0f);
                listRocketProperty[2] = new ItemRocketProperty(5.5f, 5.5f);
                myheli_nbRocket = 1;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 70;
                aiheli_AngleArriereToFire = 45;
                aiheli_HzDemiTour = 1;
                aiheli_HzFire = 1;
                aiheli_TimeFire = 3;
                aiheli_VitesseACC = 1.1f;
                aiheli_VitesseSPEED = 1.2f;
                aiheli_NbRocket = 15;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.4f;
                break;
            }
            // Level 27 is the first where the player gets 0 rockets. The angles are 75 and 50, the
            // half-turn and fire values are 0.5, and the player hit box is 1.5.
            case 27: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(7.0f, 7.0f);
                listRocketProperty[1] = new ItemRocketProperty(6.0f, 6.0f);
                listRocketProperty[2] = new ItemRocketProperty(5.5f, 5.5f);
                myheli_nbRocket = 0;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 75;
                aiheli_AngleArriereToFire = 50;
                aiheli_HzDemiTour = 0.5f;
                aiheli_HzFire = 0.5f;
                aiheli_TimeFire = 3;
                aiheli_VitesseACC = 1.1f;
                aiheli_VitesseSPEED = 1.2f;
                aiheli_NbRocket = 15;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.5f;
                break;
            }
            // Level 28 uses the turrets (6, 6), (4, 5) and (4.5, 4.5) and gives the AI 18 rockets.
            case 28: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(6.0f, 6.0f);
                listRocketProperty[1] = new ItemRocketProperty(4.0f, 5.0f);
                listRocketProperty[2] = new ItemRocketProperty(4.5f, 4.5f);
                myheli_nbRocket = 0;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 75;
                aiheli_AngleArriereToFire = 50;
                aiheli_HzDemiTour = 0.5f;
                aiheli_HzFire = 0.5f;
                aiheli_TimeFire = 3;
                aiheli_VitesseACC = 1.1f;
                aiheli_VitesseSPEED = 1.2f;
                aiheli_NbRocket = 18;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.5f;
                break;
            }
            // Level 29 changes the first turret to (5, 6) and sets the half-turn and fire values
            // to 0.4.
            case 29: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(5.0f, 6.0f);
                listRocketProperty[1] = new ItemRocketProperty(4.0f, 5.0f);
                listRocketProperty[2] = new ItemRocketProperty(4.5f, 4.5f);
                myheli_nbRocket = 0;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 75;
                aiheli_AngleArriereToFire = 50;
                aiheli_HzDemiTour = 0.4f;
                aiheli_HzFire = 0.4f;
                aiheli_TimeFire = 3;
                aiheli_VitesseACC = 1.1f;
                aiheli_VitesseSPEED = 1.2f;
                aiheli_NbRocket = 18;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.5f;
                break;
            }
            // Level 30 also serves every level above 30. It uses the turrets (4, 3), (4.5, 3.5)
            // and (4.8, 4.0), a front angle of 80, a fire value of 0.2, a top speed of 1.3 and 20
            // AI rockets. Its half-turn value is 1, not the 0.4 of level 29.
            case 30: {
                turret_have = true;
                turret_Nb = 3;
                listRocketProperty = new ItemRocketProperty[turret_Nb];
                listRocketProperty[0] = new ItemRocketProperty(4.0f, 3.0f);
                listRocketProperty[1] = new ItemRocketProperty(4.5f, 3.5f);
                listRocketProperty[2] = new ItemRocketProperty(4.8f, 4.0f);
                // The only place turret_Life changes. It stays 30 for every later setup on this
                // instance, because no other code here sets it back.
                turret_Life = 30;
                myheli_nbRocket = 0;
                weapon_NbRocket = 1;
                weapon_HzRespawn = 7;
                aiHeli_Model = Utils.nbRandom(3);
                aiheli_TakeDommageMitraillette = 1f;
                aiheli_TakeDommageRocket = 10;
                aiheli_GiveDommageMitraillette = 3f;
                aiheli_GiveDommageRocket = 30;
                aiheli_AngleAvantToFire = 80;
                aiheli_AngleArriereToFire = 50;
                aiheli_HzDemiTour = 1;
                aiheli_HzFire = 0.2f;
                aiheli_TimeFire = 3;
                aiheli_VitesseACC = 1.1f;
                aiheli_VitesseSPEED = 1.3f;
                aiheli_NbRocket = 20;
                aiheli_HitBox = 1.0f;
                myheli_HitBox = 1.5f;
                break;
            }
        }
    }

    /**
     * Writes STEP_WINSCORE1 to the static Config.Step, which is shared by all code that reads Config. No
     * mission field changes, so the current values remain until the next init call.
     */
    public void endRound() {
        Config.Step = Config.STEP_WINSCORE1;
    }

    /**
     * Writes STEP_FAILEDSCORE1 to Config.Step instead. Like endRound, it leaves every mission field
     * untouched.
     */
    public void failedRound() {
        Config.Step = Config.STEP_FAILEDSCORE1;
    }

    /**
     * Tutorial preset with no turrets. The AI's machine-gun damage taken and given are both 0.0,
     * while rocket damage stays at 40 taken and 20 given, and the player gets 5 rockets.
     * turret_Nb, listRocketProperty and turret_Life are not written, so they keep any values an
     * earlier initRound left.
     */
    public void initTutorial() {
        turret_have = false;
        myheli_nbRocket = 5;
        weapon_NbRocket = 5;
        weapon_HzRespawn = 5;
        aiHeli_Model = 2;
        aiheli_TakeDommageMitraillette = 0.0f;
        aiheli_TakeDommageRocket = 40;
        aiheli_GiveDommageMitraillette = 0.0f;
        aiheli_GiveDommageRocket = 20;
        aiheli_AngleAvantToFire = 40;
        aiheli_AngleArriereToFire = 15;
        aiheli_HzDemiTour = 5.0f;
        aiheli_HzFire = 5.0f;
        aiheli_TimeFire = 5.0f;
        aiheli_VitesseACC = 0.8f;
        aiheli_VitesseSPEED = 0.8f;
        aiheli_NbRocket = 2;
        aiheli_HitBox = 1.5f;
        myheli_HitBox = 1.2f;
    }

    /**
     * Free-flight preset. All four AI damage values, taken and given, are 0, and the AI holds 300
     * rockets. Its model comes from Utils.nbRandom(3) on each call. As in the tutorial, the turret
     * count, turret array and turret_Life keep their earlier values.
     */
    public void initFreeFligth() {
        turret_have = false;
        myheli_nbRocket = 5;
        weapon_NbRocket = 5;
        weapon_HzRespawn = 5;
        aiHeli_Model = Utils.nbRandom(3);
        aiheli_TakeDommageMitraillette = 0.0f;
        aiheli_TakeDommageRocket = 0;
        aiheli_GiveDommageMitraillette = 0.0f;
        aiheli_GiveDommageRocket = 0;
        aiheli_AngleAvantToFire = 55;
        aiheli_AngleArriereToFire = 20;
        aiheli_HzDemiTour = 5.0f;
        aiheli_HzFire = 3.0f;
        aiheli_TimeFire = 5.0f;
        aiheli_VitesseACC = 1.0f;
        aiheli_VitesseSPEED = 1.0f;
        aiheli_NbRocket = 300;
        aiheli_HitBox = 1.4f;
        myheli_HitBox = 1.2f;
    }
}
