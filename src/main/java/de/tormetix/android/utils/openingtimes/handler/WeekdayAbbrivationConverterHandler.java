/*
 * Shared base for the handlers that expand a day-range opening entry into single-day entries. It
 * holds two groups of package-visible constants, the integer type of each supported range and the
 * seven single-day tags. Both are read from OeffnungszeitenTag once, when the class is
 * initialized.
 */
package de.tormetix.android.utils.openingtimes.handler;

import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO.OeffnungszeitenTag;

import java.util.ArrayList;

public abstract class WeekdayAbbrivationConverterHandler {
	/**
	 * Subclasses compare these ints with the incoming tag's getTyp() result using ==.
	 */
	static final int typSaSo = OeffnungszeitenTag.SA_SO.getTyp();
	static final int typMoFr = OeffnungszeitenTag.MO_FR.getTyp();
	static final int typMoSa = OeffnungszeitenTag.MO_SA.getTyp();
	static final int typMoSo = OeffnungszeitenTag.MO_SO.getTyp();
	static final int typMoMi = OeffnungszeitenTag.MO_MI.getTyp();
	static final int typDiDo = OeffnungszeitenTag.DI_DO.getTyp();
	static final int typMoDo = OeffnungszeitenTag.MO_DO.getTyp();
	static final int typDiFr = OeffnungszeitenTag.DI_FR.getTyp();

	static final OeffnungszeitenTag tagMontag = OeffnungszeitenTag.MONTAG;
	static final OeffnungszeitenTag tagDienstag = OeffnungszeitenTag.DIENSTAG;
	static final OeffnungszeitenTag tagMittwoch = OeffnungszeitenTag.MITTWOCH;
	static final OeffnungszeitenTag tagDonnerstag = OeffnungszeitenTag.DONNERSTAG;
	static final OeffnungszeitenTag tagFreitag = OeffnungszeitenTag.FREITAG;
	static final OeffnungszeitenTag tagSamstag = OeffnungszeitenTag.SAMSTAG;
	static final OeffnungszeitenTag tagSonntag = OeffnungszeitenTag.SONNTAG;

    /**
     * Implementations return a new list with one entry per covered day when the type matches,
     * otherwise an empty list.
     */
    public abstract ArrayList<OeffnungszeitenEintragDTO> handleRequest(OeffnungszeitenEintragDTO eintrag);

}
