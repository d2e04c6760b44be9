/*
 * Command carrying a subscriber, the detail tab to open and a map-centering flag, each set at
 * construction and only read through getters afterwards.
 */
package de.tormetix.android.utils.eventbus.commands;

import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class SubscriberShowDetailCommand extends ApplicationCommand {
	private TeilnehmerDTO subscriber;
	private NativeSubscriberDetailViewPagerTabs viewPagerTab;
	private boolean centerMap;

	/**
	 * Leaves centerMap false; use the three-argument form to request centering.
	 */
	public SubscriberShowDetailCommand(TeilnehmerDTO subscriber,
			NativeSubscriberDetailViewPagerTabs viewPagerTab) {
		this.subscriber = subscriber;
		this.viewPagerTab = viewPagerTab;
	}

	/**
	 * Mind the argument order: the boolean sits between the subscriber and the tab.
	 */
	public SubscriberShowDetailCommand(TeilnehmerDTO subscriber, boolean centerMap,
			NativeSubscriberDetailViewPagerTabs viewPagerTab) {
		this.subscriber = subscriber;
		this.centerMap = centerMap;
		this.viewPagerTab = viewPagerTab;
	}

	public TeilnehmerDTO getSubscriber() {
		return subscriber;
	}

	public boolean isCenterMap() {
		return centerMap;
	}

	public NativeSubscriberDetailViewPagerTabs getViewPagerTab() {
		return viewPagerTab;
	}
}
