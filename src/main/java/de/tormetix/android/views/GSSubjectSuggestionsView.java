/*
 * Supplies subject suggestions to the shared suggestions view. When the input is empty it offers
 * recent subjects; for typed input it offers up to three recent matches followed by the names
 * returned by a remote subject request. The request result arrives in onEvent, which merges it
 * into subjectSuggestions, drops duplicates and hands the list to the adapter. The title text
 * switches between the two modes.
 */
package de.tormetix.android.views;

import android.content.Context;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.async.LoadRecentSubjectsAsyncTask;
import de.tormetix.android.models.SubjectSuggestion;
import de.tormetix.android.searches.searchrequests.events.vorschlagslisten.BranchenVorschlagslisteCommand;
import de.tormetix.android.searches.searchrequests.requests.vorschlagsliste.BranchenVorschlagslisteRequest;
import de.tormetix.restview2.dto.vorschlagsliste.branchen.BranchenVorschlagslisteErgebnisDTO;
import de.tormetix.restview2.dto.vorschlagsliste.branchen.VorschlagsbrancheDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GSSubjectSuggestionsView extends GSSuggestionsView<SubjectSuggestion>
{
	private List<SubjectSuggestion> subjectSuggestions = new ArrayList<>();
	/**
	 * Assigned in setupView, which runs inside the superclass constructor. It must keep having no
	 * initializer, or that value would be overwritten afterwards.
	 */
	private TextView mSuggestionsTitle;
	private Call<BranchenVorschlagslisteErgebnisDTO> call;

	public GSSubjectSuggestionsView(Context context)
	{
		super(context);
	}

	public GSSubjectSuggestionsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GSSubjectSuggestionsView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@VisibleForTesting
	static List<SubjectSuggestion> removeDuplicates(final List<SubjectSuggestion> subjectSuggestions)
	{
		// Keeps the first occurrence of each subject and removes later ones from the given list in
		// place. For subjects A, B, A, C, B the result is A, B, C.
		for (int i = 0; i < subjectSuggestions.size(); i++)
		{
			for (int j = i + 1; j < subjectSuggestions.size(); j++)
			{
				if (subjectSuggestions.get(i).getSubject().equals(subjectSuggestions.get(j).getSubject()))
				{
					subjectSuggestions.remove(j);
					// the next element moved into position j, so check it again
					j--;
				}
			}
		}
		return subjectSuggestions;
	}

	@Override
	protected void setupView()
	{
		inflate(getContext(), R.layout.view_subject_suggestions, this);
		setOrientation(VERTICAL);
		mSuggestionsTitle = findViewById(R.id.subject_suggestions_title);
	}

	@Override
	protected RecyclerView getRecyclerView()
	{
		return findViewById(R.id.subject_suggestions_recycler_view);
	}

	@Override
	protected void createSuggestsRequest(String searchTerm)
	{
		// Only the newest request stays active: a pending earlier call is cancelled before the
		// next one is created.
		if (call != null && !call.isCanceled())
		{
			call.cancel();
		}
		call = BranchenVorschlagslisteRequest.getBranchenVorschlagsliste(searchTerm);
	}

	@Override
	protected void loadRecentEntries()
	{
		new LoadRecentSubjectsAsyncTask(RecentSearchEntries ->
		{
			List<SubjectSuggestion> recentSubjectSuggestions = new ArrayList<>();
			for (String subSearch : RecentSearchEntries)
			{
				recentSubjectSuggestions.add(new SubjectSuggestion(subSearch));
			}
			setRecentEntries(recentSubjectSuggestions);
		}).execute(getContext());
	}

	@Override
	protected void loadRecentSearchesWithSearchString(String input)
	{
		// The list is cleared at once, while the recent matches, at most three, are added later
		// when the task finishes.
		subjectSuggestions.clear();
		new LoadRecentSubjectsAsyncTask(input, RecentSearchEntries ->
		{
			for (int i = 0; i < RecentSearchEntries.size() && i < 3; i++)
			{
				subjectSuggestions.add(new SubjectSuggestion(RecentSearchEntries.get(i)));
			}
		}).execute(getContext());
	}

	@Override
	public void loadSuggestions(String input)
	{
		super.loadSuggestions(input);
		mSuggestionsTitle.setText(getContext().getString(R.string.suggestions));
	}


	@Override
	public void showRecentEntries()
	{
		super.showRecentEntries();
		mSuggestionsTitle.setText(getContext().getString(R.string.recent_subjects));
	}

	public void onEvent(BranchenVorschlagslisteCommand command)
	{
		List<VorschlagsbrancheDTO> vorschlaegeList = command.getBrancheVorschlagsliste().getDaten()
				.getVorschlagsbranchen();
		// A list of three entries or fewer, such as the recent matches, is kept in front of the
		// new names; a longer list is cleared first.
		if (subjectSuggestions.size() > 3)
		{
			subjectSuggestions.clear();
		}
		for (VorschlagsbrancheDTO vorschlag : vorschlaegeList)
		{
			subjectSuggestions.add(new SubjectSuggestion(vorschlag.getName()));
		}
		// Earlier entries win, so a name that is both a recent match and a request result stays in
		// its recent position.
		subjectSuggestions = removeDuplicates(subjectSuggestions);
		mSuggestionsAdapter.setSuggestions(subjectSuggestions);
	}
}
