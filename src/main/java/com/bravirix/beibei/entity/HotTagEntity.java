package com.bravirix.beibei.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * @className: HotTagEntity
 */
@Data
@AllArgsConstructor
public class HotTagEntity {
    /**
     * The generated constructor and setter store the given list reference, so later changes to
     * that list show through here.
     */
    private List<String> hotTagList;
}
