// Stand-in for Bukkit's Crops, not the real API: the data value is the growth stage.
package org.bukkit.material;

import org.bukkit.CropState;
import org.bukkit.Material;

public class Crops extends MaterialData {
	public Crops(Material type, byte data){ super(type, data); }

	public CropState getState(){ return CropState.values()[getData()]; }
}
