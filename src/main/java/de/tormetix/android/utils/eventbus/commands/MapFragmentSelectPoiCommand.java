/*
 * Command pairing a TeilnehmerDTO with a flag that tells whether the map should center on it.
 */
package de.tormetix.android.utils.eventbus.commands;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class MapFragmentSelectPoiCommand extends ApplicationCommand {

	private TeilnehmerDTO subscriber;
	private boolean centerMap;

	/**
	 * Leaves centerMap at its default of false, so this form never asks for centering.
	 */
	public MapFragmentSelectPoiCommand(TeilnehmerDTO subscriber) {
		this.subscriber = subscriber;
	}

	public MapFragmentSelectPoiCommand(TeilnehmerDTO subscriber, boolean centerMap) {
		this.subscriber = subscriber;
		this.centerMap = centerMap;
	}

	public TeilnehmerDTO getSubscriber() {
		return subscriber;
	}

	public boolean isCenterMap() {
		return centerMap;
	}
}
