/*
 * fastjson2 binding for a JSON document of grid standards: a top-level "standards" object holds a
 * list of grid types, each with a size, a description and age groups. Each age group holds a
 * description, a maximum age and a map of time standards. The @JSONField names map the snake_case
 * keys onto camelCase properties, while fields without the annotation bind by their own names.
 */
package com.braberia.Shure.model;

import com.alibaba.fastjson2.annotation.JSONField;

import java.util.List;
import java.util.Map;

public class SchulteStandard {
    private Standards standards;

    /**
     * Here the annotation sits on the getter, while the nested classes annotate fields; either way
     * the property is tied to the named JSON key.
     */
    @JSONField(name="standards")
    public Standards getStandards() { return standards; }
    public void setStandards(Standards standards) { this.standards = standards; }

    public static class Standards {
        @JSONField(name="grid_types")
        private List<GridType> gridTypes;

        public List<GridType> getGridTypes() { return gridTypes; }
        public void setGridTypes(List<GridType> gridTypes) { this.gridTypes = gridTypes; }
    }

    public static class GridType {
        private int size;
        private String description;

        @JSONField(name="age_groups")
        private List<AgeGroup> ageGroups;

        public List<AgeGroup> getAgeGroups() { return ageGroups; }
        public String getDescription() { return description; }
        public int getSize() { return size; }
        public void setAgeGroups(List<AgeGroup> ageGroups) { this.ageGroups = ageGroups; }
        public void setDescription(String description) { this.description = description; }
        public void setSize(int size) { this.size = size; }
    }

    public static class AgeGroup {
        private String description;

        /**
         * A missing max_age leaves maxAge at 0.
         */
        @JSONField(name="max_age")
        private int maxAge;

        /**
         * Keys are typed as Integer, so lookups must pass Integer keys such as 1, not strings such
         * as "1"; values stay text.
         */
        @JSONField(name="time_standards")
        private Map<Integer, String> timeStandards;

        public String getDescription() { return description; }
        public int getMaxAge() { return maxAge; }
        public Map<Integer, String> getTimeStandards() { return timeStandards; }
        public void setDescription(String description) { this.description = description; }
        public void setMaxAge(int maxAge) { this.maxAge = maxAge; }
        public void setTimeStandards(Map<Integer, String> timeStandards) { this.timeStandards = timeStandards; }
    }
}
