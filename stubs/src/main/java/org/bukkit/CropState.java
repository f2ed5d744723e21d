// Stand-in for Bukkit's CropState, not the real API: a crop's growth stage is its block data value.
package org.bukkit;

public enum CropState {
	SEEDED, GERMINATED, VERY_SMALL, SMALL, MEDIUM, TALL, VERY_TALL, RIPE
}
