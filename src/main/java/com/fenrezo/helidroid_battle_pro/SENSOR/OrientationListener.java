package com.fenrezo.helidroid_battle_pro.SENSOR;

 public interface OrientationListener {
    /**
     * Called when sensor values have changed.
     * 
	 * @param pitch Rotation around X axis (-90<=pitch<=90)
	 * @param roll Rotation around tangential Y, with positive values when
     *   the Z-axis moves toward the X-axis.
	 * 
	 * @param sensor : which sensor (1=accelerometer, 3=orientation)
	 */
    public void onOrientationChanged(float pitch, float roll, int sensor);
}
