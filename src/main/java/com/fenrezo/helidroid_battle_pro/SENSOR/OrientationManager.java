/*
 * Turns orientation-sensor or accelerometer readings into a pitch and roll and forwards each
 * reading to a single OrientationListener. All state is static, so one listener and one sensor
 * serve the whole process. startListening picks the orientation sensor when the device lists one,
 * else the accelerometer, registers the shared SensorEventListener and caches the display
 * rotation; stopListening unregisters it. The cached rotation chooses which axes give pitch and
 * roll.
 */
package com.fenrezo.helidroid_battle_pro.SENSOR;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

public class OrientationManager
{

	private static SensorManager sensorManager;
	private static Sensor sensor = null;
	/**
	 * -1 means not yet read; startListening sets it once from the display and it then stays fixed,
	 * even across stop and start.
	 */
	private static int Rotation=-1;
	private static Display display;
	private static OrientationListener listener;
	private static boolean running = false;

	private static SensorEventListener sensorEventListener = new SensorEventListener()
	{

		private float x,y,z;
		public void onAccuracyChanged(Sensor sensor, int accuracy)
		{

		}

		// Kept between events, so if Rotation is none of 0 to 3 the switches leave the previous
		// values.
		float pitch, roll;

		public void onSensorChanged(SensorEvent event)
		{

			if(event.sensor.getType()==Sensor.TYPE_ORIENTATION) 
			{
				switch(Rotation){
				case 0:
					roll = -event.values[1];
					pitch= event.values[2];
					break;
				case 1:
					roll = event.values[2];
					pitch=event.values[1];
					break;
				case 2:
					roll = event.values[1];
					pitch=-event.values[2];
					break;
				case 3:
					roll = -event.values[2];
					pitch=-event.values[1];
					break;
				}

				// fold the pitch back when it goes past 90 (device turned over)
				if(pitch < -90)
				{
					// Example: pitch -100 becomes -80 and roll r becomes 180 - r, keeping pitch
					// within ±90.
					pitch = -(pitch+180);
					roll = 90 -roll + 90;
				}
				if(pitch > 90)
				{
					pitch = -(pitch-180);
					roll = 90 -roll + 90;
				}
				// clamp pitch
				if(pitch < -45)
					pitch = -45;
				else
				if(pitch > 45)
					pitch = 45;

				listener.onOrientationChanged(pitch, roll,Sensor.TYPE_ORIENTATION);
			}
			else
			if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			{

				switch(Rotation){
				case 0:
					x= event.values[0];
					y= event.values[1];
					break;
				case 1:
					x=-event.values[1];
					y = event.values[0];
					break;
				case 2:
					x=-event.values[0];
					y=-event.values[1];
					break;
				case 3:
					x = event.values[1];
					y=-event.values[0];
					break;
				}
				z =   event.values[2];

				// Scales acceleration in m/s² to degrees; x of 8 gives 44.8, and above about 8.04
				// it is clamped to 45.
				pitch= 5.6f*x;
				if(pitch>45f)
					pitch=45;
				else
				if(pitch<-45f)
					pitch=-45;
				
				// Face down, roll becomes 2g - y so it keeps growing past g: y of 9 gives about
				// 10.6.
				if(z<0) // on se renverse
					roll=SensorManager.GRAVITY_EARTH*2f-y;
				else
					roll=y;

			listener.onOrientationChanged(pitch, roll,Sensor.TYPE_ACCELEROMETER);
		}

	}

};

public static boolean isListening()
{
	return running;
}

public static void stopListening()
{
	running = false;
	try
	{
		if (sensorManager != null && sensorEventListener != null) {
			sensorManager.unregisterListener(sensorEventListener);
		}
	}
	catch (Exception e) {}
}

public static void startListening(final Context context, final OrientationListener orientationListener)
{
	sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
	if (sensors.size() > 0) {
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);	
	}
	else
	{
	sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	if (sensor != null) {
		running = sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
		listener = orientationListener;

		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if(display != null)
			if(Rotation == -1)
				Rotation = display.getOrientation();
	}
}
}
