/*
 * Holds one question as a Gson-mapped bean: an identifier, a QuestionTypeEnum, display texts, an
 * image string, a mandatory flag and a list of Choice objects, each stored under the JSON key in
 * its SerializedName. Fields are set by Gson, by fluent methods that return the object for
 * chaining, or by plain setters. getChoices hands out a read-only view that is rebuilt only when
 * the list reference changes, while the nested Modifiable returns the live list. equals, hashCode
 * and toString cover the same eight serialized fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Question implements Serializable
{
	/**
	 * Java serialization checks this value when reading a stream and rejects streams written with
	 * a different value.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("questionID")
	private String questionID = null;

	/**
	 * Gson reads and writes this enum through Adapter, so JSON carries the string in value (for
	 * example "dateSpanPicker") instead of the constant name DATESPANPICKER.
	 */
	@JsonAdapter(QuestionTypeEnum.Adapter.class)
	public enum QuestionTypeEnum
	{
	    RADIO("radio"),
	    TEXT("text"),
	    TEXTAREA("textarea"),
		CHECKBOX("checkbox"),
		DYNAMICDATECOLLECTION("dynamicDateCollection"),
		DATEPICKER("datePicker"),
		DATESPANPICKER("dateSpanPicker");

	    private String value;

	    QuestionTypeEnum(String value)
	    {
	        this.value = value;
	    }
	    
	    public String getValue()
	    {
	        return value;
	    }

	    @Override
	    public String toString()
	    {
	        return String.valueOf(value);
	    }

	    /**
	     * Scans all seven constants in declaration order and returns the first whose string equals
	     * text exactly; matching is case-sensitive, so "radio" gives RADIO but "Radio" gives null,
	     * and a null text also gives null because String.equals(null) is false.
	     */
	    public static QuestionTypeEnum fromValue(String text)
	    {
	        for (QuestionTypeEnum b : QuestionTypeEnum.values())
			{
	            if (String.valueOf(b.value).equals(text))
				{
	                return b;
	            }
	        }
	        return null;
	    }

	    public static class Adapter extends TypeAdapter<QuestionTypeEnum>
		{
	        public void write(final JsonWriter jsonWriter, final QuestionTypeEnum enumeration) throws IOException
			{
	            jsonWriter.value(String.valueOf(enumeration.getValue()));
	        }

	        public QuestionTypeEnum read(final JsonReader jsonReader) throws IOException
			{
	            // An unknown string does not throw: fromValue returns null, so a parsed question
	            // can end up with a null questionType.
	            String value =  jsonReader.nextString();
	            return QuestionTypeEnum.fromValue(String.valueOf(value));
	        }
	    }
	}


	@SerializedName("questionType")
	private QuestionTypeEnum questionType = null;

	@SerializedName("questionName")
	private String questionName = null;

	@SerializedName("questionText")
	private String questionText = null;

	@SerializedName("questionPlaceHolder")
	private String questionPlaceHolder = null;

	@SerializedName("questionImage")
	private String questionImage = null;

	@SerializedName("mandatory")
	private Boolean mandatory = null;

	/**
	 * Stays null when the JSON has no choices key and nothing set it; getChoices then returns
	 * null, not an empty list.
	 */
	@SerializedName("choices")
	private ArrayList<Choice> choices = null;

	/**
	 * Read-only view handed out by getChoices; transient, so neither Java serialization nor Gson
	 * writes it, and after Java deserialization it starts null and is rebuilt on demand.
	 */
	private transient List<Choice> choicesUnmodifiable = null;
	/**
	 * The list the cached view wraps; getChoices compares it with choices by reference to tell
	 * whether the view is stale.
	 */
	private transient ArrayList<Choice> choicesReferencedByUnmodifiable = null;




	public Question questionID(String questionID)
	{
		this.questionID = questionID;
		return this;
	}

	/**
	 * Eindeutiger Identifier des Questions.
	 * @return questionID
	 **/
	public String getQuestionID()
	{
		return questionID;
	}

	public void setQuestionID(String questionID)
	{
		this.questionID = questionID;
	}

	public Question questionType(QuestionTypeEnum questionType)
	{
		this.questionType = questionType;
		return this;
	}

	/**
	 * Name des Fragentyps
	 * @return questionType
	 **/
	public QuestionTypeEnum getQuestionType()
	{
		return questionType;
	}

	public void setQuestionType(QuestionTypeEnum questionType)
	{
		this.questionType = questionType;
	}

	public Question questionName(String questionName)
	{
		this.questionName = questionName;
		return this;
	}

	/**
	 * Der Name der Frage. Dieser dient als Label für die Antwort.
	 * @return questionName
	 **/
	public String getQuestionName()
	{
		return questionName;
	}

	public void setQuestionName(String questionName)
	{
		this.questionName = questionName;
	}

	public Question questionText(String questionText)
	{
		this.questionText = questionText;
		return this;
	}

	/**
	 * Eine Erklärung zur Eingabe der Frage.
	 * @return questionText
	 **/
	public String getQuestionText()
	{
		return questionText;
	}

	public void setQuestionText(String questionText)
	{
		this.questionText = questionText;
	}

	public Question questionPlaceHolder(String questionPlaceHolder)
	{
		this.questionPlaceHolder = questionPlaceHolder;
		return this;
	}

	/**
	 * Platzhalter für die Eingabe der Frage.
	 * @return questionPlaceHolder
	 **/
	public String getQuestionPlaceHolder()
	{
		return questionPlaceHolder;
	}

	public void setQuestionPlaceHolder(String questionPlaceHolder)
	{
		this.questionPlaceHolder = questionPlaceHolder;
	}

	public Question questionImage(String questionImage)
	{
		this.questionImage = questionImage;
		return this;
	}

	/**
	 * Ein optionales Bild.
	 * @return questionImage
	 **/
	public String getQuestionImage()
	{
		return questionImage;
	}

	public void setQuestionImage(String questionImage)
	{
		this.questionImage = questionImage;
	}

	public Question mandatory(Boolean mandatory)
	{
		this.mandatory = mandatory;
		return this;
	}

	/**
	 * Flag ob die Frage pflicht ist oder nicht.
	 * @return mandatory
	 **/
	public Boolean isMandatory()
	{
		return mandatory;
	}

	public void setMandatory(Boolean mandatory)
	{
		this.mandatory = mandatory;
	}

	public Question choices(ArrayList<Choice> choices)
	{
		this.choices = choices;
		return this;
	}

	public void setChoices(ArrayList<Choice> choices)
	{
		this.choices = choices;
	}

	/**
	 * Creates the list on first use, so a question without choices can still take items; the item
	 * is appended at the end.
	 */
	public Question addChoicesItem(Choice choicesItem)
	{
		if (this.choices == null)
		{
			this.choices = new ArrayList<>();
		}
		this.choices.add(choicesItem);
		return this;
	}

	/**
	 * Auflistung der Antwortmöglichkeiten als nicht veränderbare Sicht.
	 * @return choices
	 **/
	public List<Choice> getChoices()
	{
		// Compares references, not contents: after setChoices(listB) replaces listA the view is
		// rebuilt over listB, while adding to listA keeps the old view, which still shows the new
		// item because unmodifiableList wraps the list rather than copying it.
		if (choices != choicesReferencedByUnmodifiable)
		{
			choicesUnmodifiable = choices == null ? null : Collections.unmodifiableList(choices);
			choicesReferencedByUnmodifiable = choices;
		}

		return choicesUnmodifiable;
	}

	/**
	 * Returns the live list, so changes made through it show in the view from getChoices and in
	 * equals and hashCode.
	 */
	public ArrayList<Choice> getChoicesModifiable()
	{
		return choices;
	}




	@Override
	public boolean equals(java.lang.Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Accepts any Question, so a plain Question and a Modifiable with the same fields equal
		// each other in both directions.
		if (!(o instanceof Question))
		{
			return false;
		}
		Question question = (Question) o;
		// choices are compared element by element and in order, so the same choices in another
		// order make two questions unequal; the transient cache fields are left out.
		return Objects.equals(this.questionID, question.questionID) &&
				Objects.equals(this.questionType, question.questionType) &&
				Objects.equals(this.questionName, question.questionName) &&
				Objects.equals(this.questionText, question.questionText) &&
				Objects.equals(this.questionPlaceHolder, question.questionPlaceHolder) &&
				Objects.equals(this.questionImage, question.questionImage) &&
				Objects.equals(this.mandatory, question.mandatory) &&
				Objects.equals(this.choices, question.choices);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same fields equals compares, so equal questions hash alike; changing any
		// field after storing the question in a hash-based collection changes its hash.
		return Objects.hash(questionID, questionType, questionName, questionText, questionPlaceHolder, questionImage,
				mandatory, choices);
	}

	@Override
	public String toString()
	{

		StringBuilder sb = new StringBuilder();
		sb.append("class Question {\n");

		sb.append("    questionID: ").append(toIndentedString(questionID)).append("\n");
		sb.append("    questionType: ").append(toIndentedString(questionType)).append("\n");
		sb.append("    questionName: ").append(toIndentedString(questionName)).append("\n");
		sb.append("    questionText: ").append(toIndentedString(questionText)).append("\n");
		sb.append("    questionPlaceHolder: ").append(toIndentedString(questionPlaceHolder)).append("\n");
		sb.append("    questionImage: ").append(toIndentedString(questionImage)).append("\n");
		sb.append("    mandatory: ").append(toIndentedString(mandatory)).append("\n");
		sb.append("    choices: ").append(toIndentedString(choices)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(Object o)
	{
		if (o == null)
		{
			return "null";
		}
		// Only line breaks inside the value are indented: "a\nb" becomes "a\n    b", while the
		// first line follows the label directly.
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Keeps Question's fields; overrides the fluent methods to return Modifiable so chains keep
	 * the subclass type, and getChoices to return the live list.
	 */
	public static class Modifiable extends Question
	{
		public Modifiable()
		{
		}

		/**
		 * Copy Constructor. A <code>null</code> argument is accepted.
		 */
		public Modifiable(Question original)
		{
			// A null original leaves every field null, as the no-argument constructor does.
			if (original == null)
			{
				return;
			}

			this.setQuestionID(original.getQuestionID());
			this.setQuestionType(original.getQuestionType());
			this.setQuestionName(original.getQuestionName());
			this.setQuestionText(original.getQuestionText());
			this.setQuestionPlaceHolder(original.getQuestionPlaceHolder());
			this.setQuestionImage(original.getQuestionImage());
			this.setMandatory(original.isMandatory());
			// For a plain Question getChoices yields the read-only view, for a Modifiable the live
			// list; either way the elements go into a new ArrayList, so adding or removing choices
			// on the copy leaves the original's list untouched, though both lists hold the same
			// Choice objects.
			if (original.getChoices() != null)
			{
				this.setChoices(new ArrayList<>(original.getChoices()));
			}
		}

		@Override
		public Modifiable questionID(String questionID)
		{
			super.questionID(questionID);
			return this;
		}

		@Override
		public Modifiable questionType(QuestionTypeEnum questionType)
		{
			super.questionType(questionType);
			return this;
		}

		@Override
		public Modifiable questionName(String questionName)
		{
			super.questionName(questionName);
			return this;
		}

		@Override
		public Modifiable questionText(String questionText)
		{
			super.questionText(questionText);
			return this;
		}

		@Override
		public Modifiable questionPlaceHolder(String questionPlaceHolder)
		{
			super.questionPlaceHolder(questionPlaceHolder);
			return this;
		}

		@Override
		public Modifiable questionImage(String questionImage)
		{
			super.questionImage(questionImage);
			return this;
		}

		@Override
		public Modifiable mandatory(Boolean mandatory)
		{
			super.mandatory(mandatory);
			return this;
		}

		@Override
		public Modifiable choices(ArrayList<Choice> choices)
		{
			super.choices(choices);
			return this;
		}

		@Override
		public Modifiable addChoicesItem(Choice choicesItem)
		{
			super.addChoicesItem(choicesItem);
			return this;
		}

		/**
		 * Auflistung der Antwortmöglichkeiten als veränderbare Liste.
		 * @return choices
		 **/
		@Override
		public ArrayList<Choice> getChoices()
		{
			// Bypasses the cached view, so a caller holding this object as a Question gets a list
			// it can change, and changing it changes this question.
			return getChoicesModifiable();
		}

		@Override
		public void setQuestionID(String questionID)
		{
			super.setQuestionID(questionID);
		}

		@Override
		public void setQuestionType(QuestionTypeEnum questionType)
		{
			super.setQuestionType(questionType);
		}

		@Override
		public void setQuestionName(String questionName)
		{
			super.setQuestionName(questionName);
		}

		@Override
		public void setQuestionText(String questionText)
		{
			super.setQuestionText(questionText);
		}

		@Override
		public void setQuestionPlaceHolder(String questionPlaceHolder)
		{
			super.setQuestionPlaceHolder(questionPlaceHolder);
		}

		@Override
		public void setQuestionImage(String questionImage)
		{
			super.setQuestionImage(questionImage);
		}

		@Override
		public void setMandatory(Boolean mandatory)
		{
			super.setMandatory(mandatory);
		}

		@Override
		public void setChoices(ArrayList<Choice> choices)
		{
			super.setChoices(choices);
		}
	}
}
