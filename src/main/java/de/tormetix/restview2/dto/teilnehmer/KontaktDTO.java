/*
 * Holds a participant's contact channels: phone numbers, e-mail addresses, web addresses,
 * messengers and communities, each as a list, plus a single shop link. The getter annotations map
 * it to XML through JAXB and to JSON through Jackson. NON_EMPTY leaves null or empty lists out of
 * JSON. Every field starts null and stays null until a setter, the full constructor or an add
 * method fills it. Each add method creates its list on first use.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the order of the XML children, from telefone first to shop last. Its entries are
 * property names such as webAdressen, not element names such as www_liste, so renaming a getter
 * means changing this list too.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_kontakt", propOrder = {"telefone", "emails", "webAdressen", "messengers",
    "communities", "shop"})
public class KontaktDTO {

  // A null list means the channel is absent. Jackson omits both a null list and an empty one, so
  // JSON cannot tell them apart.
  private List<TelefonDTO> telefone;
  private List<EMailDTO> emails;
  private List<WebAdresseDTO> webAdressen;
  private List<MessengerDTO> messengers;
  private List<CommunityDTO> communities;
  private LinkMitTextDTO shop;

  // Leaves every channel null, so the first add call on any of them creates a fresh list.
  public KontaktDTO() {
    super();
    this.telefone = null;
    this.emails = null;
    this.webAdressen = null;
    this.messengers = null;
    this.communities = null;
    this.shop = null;
  }

  // Keeps the passed list references without copying them. Later add calls append to the caller's
  // lists, and throw if a list is unmodifiable.
  public KontaktDTO(final List<TelefonDTO> telefonListe, final List<EMailDTO> emailListe,
      final List<WebAdresseDTO> webAdresseListe, final List<MessengerDTO> messengerListe,
      final List<CommunityDTO> communityListe, final LinkMitTextDTO shop) {
    super();
    this.telefone = telefonListe;
    this.emails = emailListe;
    this.webAdressen = webAdresseListe;
    this.messengers = messengerListe;
    this.communities = communityListe;
    this.shop = shop;
  }

  // The wrapper nests the items. For example, two phones give a telefon_liste element holding two
  // telefon elements.
  @XmlElement(name = "telefon")
  @XmlElementWrapper(name = "telefon_liste")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public List<TelefonDTO> getTelefone() {
    return telefone;
  }

  @XmlElement(name = "email")
  @XmlElementWrapper(name = "email_liste")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public List<EMailDTO> getEmails() {
    return emails;
  }

  @XmlElement(name = "www")
  @XmlElementWrapper(name = "www_liste")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public List<WebAdresseDTO> getWebAdressen() {
    return webAdressen;
  }

  @XmlElement(name = "messenger")
  @XmlElementWrapper(name = "messenger_liste")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public List<MessengerDTO> getMessengers() {
    return messengers;
  }

  @XmlElement(name = "community")
  @XmlElementWrapper(name = "community_liste")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public List<CommunityDTO> getCommunities() {
    return communities;
  }

  // The shop is a single element with no wrapper, unlike the five lists above.
  @XmlElement(name = "shop")
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  public LinkMitTextDTO getShop() {
    return shop;
  }

  /**
   * @param telefone the telefone to set
   */
  public void setTelefone(final List<TelefonDTO> telefone) {
    this.telefone = telefone;
  }

  // On a null list this creates an ArrayList, so the first call leaves one entry and later calls
  // append. A null argument is stored as an element.
  public void addTelefone(final TelefonDTO telefondto) {
    if (telefone == null) {
      telefone = new ArrayList<>();
    }

    telefone.add(telefondto);
  }

  /**
   * @param emails the emails to set
   */
  public void setEmails(final List<EMailDTO> emails) {
    this.emails = emails;
  }

  public void addEmails(final EMailDTO emailsdto) {
    if (emails == null) {
      emails = new ArrayList<>();
    }

    emails.add(emailsdto);
  }

  /**
   * @param webAdressen the webAdressen to set
   */
  public void setWebAdressen(final List<WebAdresseDTO> webAdressen) {
    this.webAdressen = webAdressen;
  }

  public void addWebAdressen(final WebAdresseDTO webAdressedto) {
    if (webAdressen == null) {
      webAdressen = new ArrayList<>();
    }

    webAdressen.add(webAdressedto);
  }

  /**
   * @param messengers the messengers to set
   */
  public void setMessengers(final List<MessengerDTO> messengers) {
    this.messengers = messengers;
  }

  public void addMessengers(final MessengerDTO messengersdto) {
    if (messengers == null) {
      messengers = new ArrayList<>();
    }

    messengers.add(messengersdto);
  }

  /**
   * @param communities the communities to set
   */
  public void setCommunities(final List<CommunityDTO> communities) {
    this.communities = communities;
  }

  public void addCommunities(final CommunityDTO communitiesdto) {
    if (communities == null) {
      communities = new ArrayList<>();
    }

    communities.add(communitiesdto);
  }

  /**
   * @param shop the shop to set
   */
  public void setShop(final LinkMitTextDTO shop) {
    this.shop = shop;
  }

}
