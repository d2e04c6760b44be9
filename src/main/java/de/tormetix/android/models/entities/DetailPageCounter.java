/*
 * Holds one row of the visit counter table: a generated id, the subscriber it belongs to and a
 * visit count. Every field uses a nullable wrapper type so that a NULL column can be carried as
 * null, and DetailPageCounterDao reads and writes these fields by column position.
 */
package de.tormetix.android.models.entities;

/**
 * Entity mapped to table "DETAIL_PAGE_COUNTER". Counts the visits of one subscriber's detail page.
 */
public class DetailPageCounter {

    private Long id;
    private String subscriberId;
    private Integer visits;

    public DetailPageCounter() {
    }

    public DetailPageCounter(Long id, String subscriberId, Integer visits) {
        this.id = id;
        this.subscriberId = subscriberId;
        this.visits = visits;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public Integer getVisits() {
        return visits;
    }

    public void setVisits(Integer visits) {
        this.visits = visits;
    }

}
